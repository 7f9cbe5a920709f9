/*
 * Ends the keyboard-height effect by removing its layout listener, so the Int state stops
 * receiving updates.
 */
package com.fsn.nds.app.ui.utils

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class ImeHeightDisposable(
    private val view: View,
    private val listener: ImeListener
) : DisposableEffectResult {
        override fun dispose() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
