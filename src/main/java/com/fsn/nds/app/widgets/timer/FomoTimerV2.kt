/*
 * A countdown banner: setInput pushes the texts and end time into the inflated timer, applies the
 * colors and background animation found in the stored TimerStyle, starts the timer and shows the
 * view, optionally sliding it in from the side. The style is read only inside setInput, so
 * setStyle must be called first for a style to take effect. The inner timer's completion is
 * relayed to onCompletionListener with its Long value.
 */
package com.fsn.nds.app.widgets.timer

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.databinding.TimerBannerBinding
import com.fsn.nds.app.widgets.timer.TimerView.TimerInput
import com.fsn.nds.app.widgets.timer.TimerView.TimerStyle

class FomoTimerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), TimerView {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var onCompletionListener: ((Long) -> Unit)? = null

    private val binding: TimerBannerBinding
    /**
     * Starts as TimerStyle(0); each style field left null keeps what the layout already has.
     */
    private var style: TimerStyle = TimerStyle(0)

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_fomo_timer_v2,
            this,
            true
        )
        // Forwards the timer's completion to the listener set on this view
        binding.timer.onCompletionListener = { onCompletionListener?.invoke(it) }
    }

    /**
     * Each call resets the texts, the countdown and the style, so the view can be rebound with new
     * input.
     */
    override fun setInput(input: TimerInput, animate: Boolean) {
        val timer = binding.timer
        timer.setPrefixText(input.prefixText)
        timer.setSuffixText(input.suffixText)
        timer.setExpiryText(input.expiryText)
        timer.hideRemainingTime = input.hideRemainingTimer
        timer.startCountDown(input.stopTimeInFuture, input.countDownInterval)

        // A null or empty URL leaves the loader's animation untouched.
        style.backgroundImageUrl?.takeIf { it.isNotEmpty() }?.also {
            binding.loader.apply {
                setAnimationFromUrl(style.backgroundImageUrl)
                playAnimation()
            }
        }

        // The background color goes on the binding's root view, the top of the inflated layout.
        style.bgColor?.also { binding.root.setBackgroundColor(it) }
        style.timerColor?.also { timer.setTextColor(it) }
        style.textColor?.also {
            timer.setPrefixColor(it)
            timer.setSuffixColor(it)
        }
        style.clockColor?.also {
            TextViewCompat.setCompoundDrawableTintList(
                timer,
                ColorStateList.valueOf(it)
            )
        }

        timer.startTimer()

        if (animate) {
            // The view moves from 100 pixels to the right of its place into it, with no vertical
            // shift; it waits 500 ms, runs for 420 ms, and the overshoot tension of 1.51 carries
            // it past its place before it settles.
            TranslateAnimation(
                100f, 0f, 0f, 0f,
            ).apply {
                setDuration(420)
                startOffset = 500
                interpolator = OvershootInterpolator(1.51f)
                setAnimationListener(FomoTimerV2HapticListener(this@FomoTimerV2))
            }.also {
                startAnimation(it)
            }
        }
        // The view is made visible on every call, whether or not it animates.
        visibility = View.VISIBLE
    }

    override fun setStyle(style: TimerStyle) {
        this.style = style
    }
}
