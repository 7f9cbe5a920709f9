/*
 * Works the same as RxDisposableEffect: Compose's dispose call goes straight to the wrapped RxJava
 * Disposable.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class RxDisposableEffectHolder(private val disposable: Disposable) : DisposableEffectResult {
    override fun dispose() {
        disposable.dispose()
    }
}
