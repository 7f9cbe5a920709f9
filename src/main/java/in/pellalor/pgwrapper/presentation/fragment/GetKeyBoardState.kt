package `in`.pellalor.pgwrapper.presentation.fragment

import android.graphics.Rect
import android.view.View

/** Tells whether the soft keyboard covers part of the window that holds a view. */
internal object GetKeyBoardState {
    /**
     * True when the visible part of the window is shorter than the root view by more than a
     * quarter, e.g. 1000px visible of 2000px. outRect receives the visible frame.
     */
    fun isKeyboardOpen(view: View?, outRect: Rect): Boolean {
        if (view == null) return false
        view.getWindowVisibleDisplayFrame(outRect)
        val rootHeight = view.rootView.height
        return rootHeight - outRect.height() > rootHeight / 4
    }
}
