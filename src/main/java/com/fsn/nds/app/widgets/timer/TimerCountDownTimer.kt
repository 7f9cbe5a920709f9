/*
 * Drives a TimerTextView from an Android CountDownTimer. Each tick works out the remaining time
 * from the absolute expiryTime and ignores millisUntilFinished, so a restarted or late timer still
 * shows the true remainder.
 */
package com.fsn.nds.app.widgets.timer

import android.os.CountDownTimer

class TimerCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val expiryTime: Long,
    private val view: TimerTextView
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // Is the expiry time still in the future relative to System.currentTimeMillis()?
        if (expiryTime - System.currentTimeMillis() > TimerTextView.ZERO) {
            // The countdown ran out while the expiry is still ahead, for example after a restart
            // that began again from the full millisInFuture. A new timer is built from the current
            // time and started.
            view.startCountDown(expiryTime, countDownInterval)
            view.countDownTimer?.start()
        } else {
            view.countDownTimer = null
            val expiryText = view.expiryText
            if (expiryText != null) {
                view.setText(expiryText)
            } else if (millisInFuture <= TimerTextView.ZERO) {
                view.showRemainingTime(0L)
            }
            // The listener receives the millisInFuture this timer was built with, not the expiry
            // time.
            view.onCompletionListener?.invoke(millisInFuture)
        }
    }

    override fun onTick(millisUntilFinished: Long) {

        val diff = expiryTime - System.currentTimeMillis()
        // When the expiry has passed, onFinish is called directly from the tick. The cancel comes
        // first so the base timer does not call onFinish a second time.
        if (diff <= TimerTextView.ZERO) {
            // Time has finished...
            cancel()
            onFinish()
        } else {
            view.showRemainingTime(diff)
        }
    }
}
