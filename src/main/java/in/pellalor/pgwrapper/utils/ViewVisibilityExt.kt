package `in`.pellalor.pgwrapper.utils

import android.view.View

/** Receiver forms of hideView(view): GONE removes the view's space, VISIBLE shows it again. */
fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}
