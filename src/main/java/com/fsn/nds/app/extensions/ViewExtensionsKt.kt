/*
 * These are helpers for a toast view that contains a message text view. One fills in the message,
 * and the other slides the view in.
 */
package com.fsn.nds.app.extensions

import android.view.Gravity
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.google.android.material.textview.MaterialTextView

/**
 * This sets the text, centres it horizontally, and sets elevation given in dp after converting it
 * to pixels.
 */
fun View.setToastMessage(value: String, elevation: Int) {
    findViewById<MaterialTextView>(R.id.message).text = value
    findViewById<MaterialTextView>(R.id.message).gravity = Gravity.CENTER_HORIZONTAL
    findViewById<MaterialTextView>(R.id.message).elevation = AppUtils.dpToPx(elevation).toFloat()
}


/**
 * The view is made visible first, then translationY animates from 0 to translationY over
 * animateDuration. A ToastAnimation is passed as the callback, carrying duration and startDelay
 * for the reverse move.
 */
fun View.toastAnimation(translationY: Int, animateDuration: Long, duration: Long, startDelay: Long) {
    visibility = View.VISIBLE

    AppUtils.animateProperty(
        this, "translationY", 0, translationY, animateDuration, 0,
        ToastAnimation(this, translationY, duration, startDelay)
    )
}
