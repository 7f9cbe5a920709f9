/*
 * Contract for timer widgets that take a visibility, a TimerStyle for colours and background, and
 * a TimerInput for the countdown, optionally animated.
 */
package com.fsn.nds.app.widgets.timer

interface TimerView {
    fun getVisibility(): Int
    fun setVisibility(visibility: Int)
    fun setStyle(style: TimerStyle)
    fun setInput(input: TimerInput, shouldAnimate: Boolean = false)

    /**
     * Only stopTimeInFuture is required; the interval defaults to 1000 and every text defaults to
     * null.
     */
    data class TimerInput(
        val stopTimeInFuture: Long,
        val countDownInterval: Long = 1000,
        val prefixText: CharSequence? = null,
        val suffixText: CharSequence? = null,
        val expiryText: CharSequence? = null,
        val hideRemainingTimer: Boolean = false
    )

    /**
     * Every style field is optional and null by default.
     */
    data class TimerStyle(
        val bgColor: Int? = null,
        val textColor: Int? = null,
        val clockColor: Int? = null,
        val timerColor: Int? = null,
        val backgroundImageUrl: String? = null
    )
}
