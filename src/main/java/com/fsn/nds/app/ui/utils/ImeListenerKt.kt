/*
 * Composable helpers that track keyboard and screen metrics as Compose state. The first two
 * register a global layout listener on the current view, update their state on every layout pass,
 * and remove the listener when the effect is disposed or the view changes. One reports the
 * keyboard's bottom inset in pixels, and the other estimates whether the keyboard is visible. The
 * status bar height is read once and cached.
 */
package com.fsn.nds.app.ui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fsn.nds.AppUtils

@Composable
fun rememberImeHeight(): MutableState<Int> {
    val imeBottom = remember { mutableStateOf(0) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // Insets are null while the view is detached, so the height falls back to 0.
            val bottomInset =
                insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            imeBottom.value = bottomInset
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return imeBottom
}

@Composable
fun rememberImeState(): MutableState<Boolean> {
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // If the root is 2400 px tall and the visible frame ends at 1500, then 900 > 360, so
            // the keyboard counts as visible. Smaller gaps, such as a navigation bar, stay under
            // the 15% limit.
            val keypadHeight = screenHeight - rect.bottom
            isKeyboardVisible.value = keypadHeight > screenHeight * 0.15
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return isKeyboardVisible
}

@Composable
fun rememberStatusBarHeight(): Int {
    val context = LocalContext.current
    return remember {
        // remember has no keys, so the value is computed once for this call site. LocalContext
        // must be an Activity, or the cast throws.
        AppUtils.getStatusBarHeight(context as Activity)
    }
}
