/*
 * Layout listener that reads the root window insets on every global layout pass and writes
 * keyboard state. Kind 0 stores the keyboard height minus the navigation bar height as an Int. Any
 * other kind stores keyboard visibility as a Boolean. The state's type must match the kind,
 * because the casts are unchecked.
 */
package com.fsn.nds.app.ui.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ImeListener(
    private val view: View,
    private val state: MutableState<*>,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val insets = ViewCompat.getRootWindowInsets(view)
            when (kind) {
                0 -> {
                    if (insets == null || insets.isVisible(WindowInsetsCompat.Type.ime())
                    ) {
                        // With the keyboard inset at 900 and the navigation bar at 48, the stored
                        // value is 852. Null insets store 0.
                        val imeBottomPadding = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                        val navigationBarsBottomPadding = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
                            ?.bottom ?: 0
                        (state as MutableState<Int>).value = imeBottomPadding - navigationBarsBottomPadding
                    }
                }
                else ->{
                    (state as MutableState<Boolean>).value = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                }

            }
        }
    }
