/*
 * Declares a CountDownTimer built with zero duration and zero tick interval, whose finish callback
 * does nothing.
 */
package com.fsn.nykaa.swatch.widget.snackbar

import android.os.CountDownTimer

class DismissCountDownTimer protected constructor() : CountDownTimer(0L, 0L) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000 // total seconds
        val innerMilliseconds = millisUntilFinished % 1000

        throw NullPointerException()
    }

    override fun onFinish() {}
}
