/*
 * Matches the body signature DisposableEffect expects. It adds an ImeListener to the view's tree
 * observer and returns the disposable that removes that listener. Kind 0 pairs the height listener
 * with ImeHeightDisposable, and every other kind becomes a visibility listener with
 * ImeVisibilityDisposable.
 */
package com.fsn.nds.app.ui.utils

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ImeListenerEffect(
    private val view: View,
    private val state: MutableState<*>,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
        override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
            when (kind) {
                0 -> {
                    val listener = ImeListener(view, state, 0)
                    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    return ImeHeightDisposable(view, listener)
                }
                else ->{
                    // Any nonzero kind becomes 1, so the listener writes the Boolean visibility
                    // state.
                    val listener = ImeListener(view, state, 1)
                    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    return ImeVisibilityDisposable(view, listener)
                }

            }
        }
    }
