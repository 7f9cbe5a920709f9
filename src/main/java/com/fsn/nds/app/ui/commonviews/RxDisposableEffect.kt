/*
 * Returned from a DisposableEffect, so Compose disposes the wrapped RxJava subscription when the
 * effect ends.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class RxDisposableEffect(private val disposable: Disposable) : DisposableEffectResult {
    override fun dispose() {
        disposable.dispose()
    }
}
