/*
 * Implements a swipe-to-pay control in which the user drags a thumb along a track, and releasing
 * it past 70% of the travel fires the swipe listener once. onSliderTouch moves the thumb by each
 * pointer delta and recolors the label by progress. On release it either completes or animates the
 * thumb back to the start. A tap on the root plays a bounce hint instead. Completion sets
 * isSwipeSuccessful, which blocks further drags and taps until the owner calls reset(). Analytics
 * events are sent for the first movement of a gesture, a tap and a completed swipe.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.fsn.nykaa.swatch.R as SwatchR
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.ThemeAttributes
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.databinding.SwipeButtonBaseBinding
import org.json.JSONObject

class SwipeToPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Last raw screen X of the pointer, updated on every move so each move applies only the delta
     * since the previous event.
     */
    private var initialX = 0f
    /**
     * Furthest thumb x, track width minus thumb width; recomputed on each move and read again by
     * handleActionUp and the color bands.
     */
    private var maxTranslationX = 0f
    private var isSwipeSuccessful = false
    /**
     * Only gates the tap bounce here; drags are stopped by the thumb's enabled state, since a
     * disabled view does not pass touches to its touch listener.
     */
    private var swipeToPayCtaEnabled = true
    private var isSliderStarted = false
    private var swipeToPayContext = context
    private var swipeListener: (() -> Unit)? = null

    private val mBinding: SwipeButtonBaseBinding = SwipeButtonBaseBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        false
    )

    init {
        addView(mBinding.root)
        mBinding.sliderButton.setOnTouchListener { _, event -> onSliderTouch(event) }
        mBinding.rootLayout.setOnClickListener {
            onSliderClick()
        }
    }

    private fun onSliderTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = event.rawX
                // Returning true claims the gesture, so the later MOVE and UP events reach this
                // listener.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Logs slider_started once per gesture; the flag is cleared on ACTION_UP or ACTION_CANCEL.
                if (!isSliderStarted) {
                    PaymentsMixpanelTracker.trackEvent(
                        name = "slide_to_pay",
                        properties = JSONObject().apply { put("slider_started", true) }
                    )
                    isSliderStarted = true
                }

                // Example: a 300 px track and a 60 px thumb give 240; a thumb at 100 moved by +30
                // goes to 130. A move that would land at or below 0, or past 240, is dropped
                // rather than clamped.
                maxTranslationX = calculateFinalPosition(mBinding.sliderButton)
                val deltaX = event.rawX - initialX
                val newTranslationX = mBinding.sliderButton.x + deltaX

                if (newTranslationX > 0 && newTranslationX <= maxTranslationX && !isSwipeSuccessful) {
                    mBinding.sliderButton.x = newTranslationX
                    updateButtonTextAlpha(newTranslationX)
                }
                // Advanced even when the move was dropped, so the rejected distance is discarded
                // rather than carried into the next move.
                initialX = event.rawX
                return true
            }

            MotionEvent.ACTION_UP -> {
                isSliderStarted = false
                handleActionUp()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                isSliderStarted = false
                if (!isSwipeSuccessful) {
                    resetSlider()
                }
                return true
            }
        }
        return false
    }

    private fun onSliderClick() {
        if (!isSwipeSuccessful && swipeToPayCtaEnabled) {
            animateBounceEffect()
            PaymentsMixpanelTracker.trackEvent(
                name = "slide_to_pay",
                properties = JSONObject().apply { put("slider_tap", true) }
            )
        }
    }

    private fun runBounceAnimation() {
        // The thumb goes out 100 px and returns to 0 over one second in total, ending at its
        // layout start.
        val bounceAnimation = ObjectAnimator.ofFloat(mBinding.sliderButton, "translationX", 0f, 100f).apply {
            duration = 500L
        }
        val returnAnimation = ObjectAnimator.ofFloat(mBinding.sliderButton, "translationX", 100f, 0f).apply {
            duration = 500L
        }

        val animatorSet = AnimatorSet().apply {
            playSequentially(bounceAnimation, returnAnimation)
        }
        animatorSet.start()
    }

    private fun calculateFinalPosition(sliderButton: View): Float {
        val parentWidth = (sliderButton.parent as View).width
        val sliderWidth = sliderButton.width
        return (parentWidth - sliderWidth).toFloat()
    }

    private fun handleActionUp() {
        if (isSwipeSuccessful) return
        // Example: with a maximum of 240, a thumb at 170 gives about 0.71 and completes, while 168
        // gives exactly 0.7 and snaps back. A release with no prior move divides 0 by 0, and the
        // resulting NaN compares false, so the thumb resets.
        val withinFinalPosition = mBinding.sliderButton.x / maxTranslationX > 0.7
        if (withinFinalPosition) {
            onSwipeComplete()
            mBinding.sliderButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            PaymentsMixpanelTracker.trackEvent(
                name = "slide_to_pay",
                properties = JSONObject().apply { put("slider_completed", true) }
            )
        } else {
            resetSlider()
        }
    }

    private fun onSwipeComplete() {
        // The flag freezes dragging and stops tap bounces; only reset() clears it.
        isSwipeSuccessful = true
        swipeListener?.invoke()
    }

    /** Re-arms the button after the payment it started came back, so it can be swiped again. */
    fun reset() {
        isSwipeSuccessful = false
        resetSlider()
    }

    private fun resetSlider() {
        // Animates x back to 0, then restores the resting label color and the arrow icon that
        // updateButtonTextAlpha may have changed.
        mBinding.sliderButton.animate()
            .x(0f)
            .setDuration(300L)
            .start()
        mBinding.buttonText.setTextColor(
            ThemeAttributes.getColorFromAttribute(
                DefaultColorPalette(swipeToPayContext).context,
                SwatchResources.AttrResources.colorTextInversePrimary
            )
        )
        mBinding.sliderButton.setImageResource(R.drawable.ic_arrow_slider)
    }

    private fun runShineAndBounce() {
        startShineEffect()
        animateBounceEffect()
    }

    private fun startShineEffect() {
        val shineAnimation = AnimationUtils.loadAnimation(
            mBinding.shineView.context,
            R.anim.shine_left_to_right
        ).apply {
            duration = 2000L
        }
        mBinding.shineView.startAnimation(shineAnimation)
    }

    private fun updateButtonTextAlpha(newTranslationX: Float) {
        // Bands: below 0.2 uses the resting color, 0.2 to 0.7 inclusive dims the label and shows
        // the arrow, and above 0.7 shows the tick, the same threshold handleActionUp completes on.
        // Example: 120 of 240 gives 0.5, the middle band.
        val progress = (newTranslationX / maxTranslationX).toDouble()
        when {
            progress < 0.2 -> {
                mBinding.buttonText.setTextColor(
                    ThemeAttributes.getColorFromAttribute(
                        DefaultColorPalette(swipeToPayContext).context,
                        SwatchResources.AttrResources.colorTextInversePrimary
                    )
                )
            }

            progress in 0.2..0.7 -> {
                mBinding.buttonText.setTextColor(
                    ThemeAttributes.getColorFromAttribute(
                        DefaultColorPalette(swipeToPayContext).context,
                        SwatchResources.AttrResources.colorTextInverseDisabled
                    )
                )
                mBinding.sliderButton.setImageResource(R.drawable.ic_arrow_slider)
            }

            progress > 0.7 -> {
                mBinding.buttonText.setTextColor(
                    ThemeAttributes.getColorFromAttribute(
                        DefaultColorPalette(swipeToPayContext).context,
                        SwatchResources.AttrResources.colorTextInverseSecondary
                    )
                )
                mBinding.sliderButton.setImageResource(R.drawable.ic_slider_tick_new)
            }
        }
    }

    fun setButtonText(text: String) {
        mBinding.buttonText.text = text
    }

    fun setCtaEnabled(isEnabled: Boolean) {
        // The field stops tap bounces, and disabling the thumb keeps drags from reaching its touch
        // listener.
        this.swipeToPayCtaEnabled = isEnabled
        mBinding.sliderButton.isEnabled = isEnabled
    }

    fun setOnSwipeListener(listener: () -> Unit) {
        swipeListener = listener
    }

    private fun animateBounceEffect() {
        mBinding.sliderButton.post { runBounceAnimation() }
    }

    fun setAnimation(showAnimation: Boolean) {
        if (showAnimation) {
            // The shine and bounce start one second after this call; passing false schedules
            // nothing and leaves an earlier request pending.
            this.postDelayed(
                { runShineAndBounce() },
                1000L
            )
        }
    }

    /**
     * This one-argument overload applies equal padding to the thumb only, not to this layout.
     */
    fun setPadding(padding: Int) {
        mBinding.sliderButton.setPadding(padding, padding, padding, padding)
    }
}
