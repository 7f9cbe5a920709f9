/*
 * Ends the keyboard-visibility effect by removing its layout listener, so the Boolean state stops
 * receiving updates.
 */
package com.fsn.nds.app.ui.utils

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class ImeVisibilityDisposable(
    private val view: View,
    private val listener: ImeListener
) : DisposableEffectResult {
        override fun dispose() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)

        }
    }
