/*
 * Shows a countdown as prefix, formatted remaining time and suffix, joined by spaces.
 * startCountDown takes an absolute expiry time and builds a TimerCountDownTimer but does not start
 * it. startTimer starts it, either when called directly, when the view is attached, or when a
 * registered lifecycle reaches ON_START. Detaching and ON_STOP cancel the timer and clear running.
 * Each tick calls showRemainingTime; once the expiry passes, the view shows expiryText or a zero
 * time and calls onCompletionListener.
 */
package com.fsn.nds.app.widgets.timer

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.R
import com.fsn.nds.app.utils.text.SpanTextUtils
import java.util.concurrent.TimeUnit

class TimerTextView : AppCompatTextView {

    /**
     * Set by startCountDown, reset to null by the timer's onFinish once the expiry has passed, and
     * cancelled by the lifecycle observer.
     */
    internal var countDownTimer: TimerCountDownTimer? = null

    private var prefixText: CharSequence? = null
    private var suffixText: CharSequence? = null
    /**
     * Stored already styled with expiryTextAppearance; when it is non-null it replaces the
     * countdown text at expiry.
     */
    internal var expiryText: CharSequence? = null

    @StyleRes
    private var prefixTextAppearance: Int = 0
    @StyleRes
    private var suffixTextAppearance: Int = 0
    @StyleRes
    private var expiryTextAppearance: Int = 0

    /**
     * When true, showRemainingTime shows only the prefix and suffix.
     */
    var hideRemainingTime: Boolean = false

    /**
     * True once the count down timer has been started.
     *
     * A timer is not running if this boolean flag is false.
     */
    internal var running: Boolean = false

    /**
     * Called with the millisInFuture of the timer that finished.
     */
    var onCompletionListener: ((Long) -> Unit)? = null

    /**
     * A lifecycle reference to update [TimerTextView] with.
     *
     * @see registerLifecycle
     */
    private var lifecycleObserver: TimerTextViewLifecycleObserver? = null
    /**
     * The owner the current lifecycleObserver was added to, kept so registerLifecycle can remove
     * the observer from that same owner.
     */
    private var observerOwner: LifecycleOwner? = null

    /**
     * Each unit pattern is filled with one number by String.format; the delimiter goes between the
     * units, and XML attributes can override all of these.
     */
    var delimiter: String = ": "
    var daysFormat : String = "%02dd"
    var hoursFormat: String = "%02dh"
    var minutesFormat: String = "%02dm"
    var secondsFormat: String = "%02ds"

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * Texts are read before their appearances. At that point each appearance is still 0, so the
     * texts are stored unstyled, and each set*TextAppearance call then styles the text just read.
     * With null attrs the field defaults stay.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.TimerTextView
            ).let {
                setPrefixText(it.getString(R.styleable.TimerTextView_ttv_prefixText))
                setSuffixText(it.getString(R.styleable.TimerTextView_ttv_suffixText))
                setExpiryText(it.getString(R.styleable.TimerTextView_ttv_expiryText))
                setPrefixTextAppearance(
                    it.getResourceId(
                        R.styleable.TimerTextView_ttv_prefixTextAppearance,
                        prefixTextAppearance
                    )
                )
                setSuffixTextAppearance(
                    it.getResourceId(
                        R.styleable.TimerTextView_ttv_suffixTextAppearance,
                        suffixTextAppearance
                    )
                )
                setExpiryTextAppearance(
                    it.getResourceId(
                        R.styleable.TimerTextView_ttv_expiryTextAppearance,
                        expiryTextAppearance
                    )
                )
                // A missing attribute falls back to the same default as the field.
                delimiter = it.getString(R.styleable.TimerTextView_ttv_delimiter)
                    ?: ": "
                daysFormat = it.getString(R.styleable.TimerTextView_ttv_daysFormatPattern)
                    ?: "%02dd"
                hoursFormat = it.getString(R.styleable.TimerTextView_ttv_hoursFormatPattern)
                    ?: "%02dh"
                minutesFormat =
                    it.getString(R.styleable.TimerTextView_ttv_minutesFormatPattern)
                        ?: "%02dm"
                secondsFormat =
                    it.getString(R.styleable.TimerTextView_ttv_secondsFormatPattern)
                        ?: "%02ds"
                // The TypedArray is recycled only after every attribute has been read.
                it.recycle()
            }
        }
    }

    companion object {
        /**
         * Compared against Long differences, where it is widened to Long.
         */
        const val ZERO = 0
    }

    /**
     * Splits the remaining milliseconds into units. For example, 90061000 ms gives 1 day, 1 h, 1 m
     * and 1 s, shown with the defaults as "01d: 01h: 01m: 01s"; 61000 ms gives "01m: 01s".
     */
    fun showRemainingTime(remaining: Long) {
        val formattedRemainingTime: CharSequence? = if (!hideRemainingTime) {
            val unit = TimeUnit.MILLISECONDS
            val days = unit.toDays(remaining)
            // Each unit is taken modulo the next larger one so only the leftover part shows; days
            // have no upper limit.
            val hours = unit.toHours(remaining) % 24
            val minutes = unit.toMinutes(remaining) % 60
            val seconds = unit.toSeconds(remaining).toInt() % 60
            // Leading units that are zero are left out of the pattern.
            when {
                // Below 1000 ms every unit is zero, so the else branch shows "00s".
                days > 0L -> String.format(
                    StringBuilder().append(daysFormat).append(delimiter)
                        .append(hoursFormat).append(delimiter)
                        .append(minutesFormat).append(delimiter)
                        .append(secondsFormat).toString(),
                    days, hours, minutes, seconds
                )
                hours > 0L -> String.format(
                    StringBuilder().append(hoursFormat).append(delimiter)
                        .append(minutesFormat).append(delimiter)
                        .append(secondsFormat).toString(),
                    hours, minutes, seconds
                )
                minutes > 0L -> String.format(
                    StringBuilder().append(minutesFormat).append(delimiter)
                        .append(secondsFormat).toString(),
                    minutes, seconds
                )
                else -> String.format(secondsFormat, seconds)
            }
        } else {
            null
        }
        // Prefix and suffix are joined again on every call, so changing them shows up at the next
        // tick.
        SpanTextUtils.joinWithSpaces(
            prefixText,
            formattedRemainingTime,
            suffixText
        ).run { setText(this) }
    }

    /**
     * Keeps at most one observer for this view. The old observer is removed from the owner it was
     * added to.
     */
    fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        // The previous observer is removed from its own owner, which may differ from
        // lifecycleOwner.
        lifecycleObserver?.also { observerOwner?.lifecycle?.removeObserver(it) }
        observerOwner = lifecycleOwner
        lifecycleObserver = TimerTextViewLifecycleObserver(this).also {
            lifecycleOwner.lifecycle.addObserver(it)
        }
    }

    /**
     * Replaces any existing timer without starting it; startTimer, a window attach or ON_START
     * must start it. expiryTime is on the System.currentTimeMillis clock.
     */
    fun startCountDown(expiryTime: Long, countDownInterval: Long) {
        /**
         * Cancel any existing [countDownTimer] before creating new one.
         */
        countDownTimer?.cancel()

        // For example, an expiry 10000 ms from now gives a 10000 ms timer. An expiry already past
        // gives zero or less; starting such a timer goes straight to onFinish, which shows
        // expiryText or "00s".
        val timeLeft = expiryTime - System.currentTimeMillis()
        countDownTimer =
            TimerCountDownTimer(timeLeft, countDownInterval, expiryTime, this)
    }

    /**
     * running is set even when countDownTimer is still null.
     */
    fun startTimer() {
        running = true
        countDownTimer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A restart after re-attaching still shows the right time, because each tick measures
        // against expiryTime.
        if (!running) startTimer()
    }

    override fun onDetachedFromWindow() {

        // Only a running timer is cancelled. Clearing running lets the next attach start the timer
        // again.
        if (running) {
            running = false
            countDownTimer?.cancel()
        }

        super.onDetachedFromWindow()
    }

    /**
     * Returns the text unchanged when it is null or the appearance is 0, meaning no style
     * resource.
     */
    private fun applyTextAppearance(
        text: CharSequence?,
        @StyleRes appearance: Int
    ): CharSequence? {

        var displayText: CharSequence? = text

        text?.also {
            if (appearance != 0) {
                displayText = SpanTextUtils.applyTextAppearance(
                    res = appearance,
                    context = context,
                    target = it,
                )
            }
        }

        return displayText
    }

    fun setExpiryText(expiryText: CharSequence?) {
        this.expiryText = applyTextAppearance(expiryText, expiryTextAppearance)
    }

    fun setExpiryTextAppearance(@StyleRes textAppearance: Int) {
        expiryTextAppearance = textAppearance
        // The new appearance is applied to the expiry text already stored, so the order of setting
        // text and appearance does not matter.
        expiryText = applyTextAppearance(expiryText, expiryTextAppearance)
    }

    fun setPrefixText(prefixText: CharSequence?) {
        this.prefixText = applyTextAppearance(prefixText, prefixTextAppearance)
    }

    fun setPrefixColor(@ColorInt prefixColor: Int) {
        // Colours the current prefix only, so a later setPrefixText replaces the colour; a null
        // prefix stays null.
        prefixText = prefixText?.let { SpanTextUtils.colorize(it, prefixColor) }
    }

    fun setPrefixTextAppearance(@StyleRes textAppearance: Int) {
        prefixTextAppearance = textAppearance
        prefixText = applyTextAppearance(prefixText, prefixTextAppearance)
    }

    fun setSuffixText(suffixText: CharSequence?) {
        this.suffixText = applyTextAppearance(suffixText, suffixTextAppearance)
    }

    fun setSuffixColor(@ColorInt suffixColor: Int) {
        suffixText = suffixText?.let { SpanTextUtils.colorize(it, suffixColor) }
    }

    fun setSuffixTextAppearance(@StyleRes textAppearance: Int) {
        suffixTextAppearance = textAppearance
        suffixText = applyTextAppearance(suffixText, suffixTextAppearance)
    }
}
