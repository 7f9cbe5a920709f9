/*
 * Updates the cart screen from one LiveData stream per instance. The integer kind, fixed at
 * construction, picks the branch of onChanged, and that branch casts the emitted value to the type
 * its stream carries before writing into the activity's binding. The streams cover the offer
 * discount, a delivery-updated snackbar, the guest login nudge, the bag title, the countdown
 * timer, the shipping savings, delayed messages and, for any other kind, the saved amount. Several
 * branches show or hide the same savingsText and savingsContainer views, so whichever stream emits
 * last decides their visibility. The revamped-UI flag from cartViewModel chooses between legacy
 * and revamped views throughout.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Pair
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionType
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter
import com.fsn.nds.app.objects.RemoteConfig.FomoTimerConfig
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.SpanRange
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Each instance must be registered on the stream matching its kind, because every branch casts the
 * value unconditionally and a mismatch throws ClassCastException.
 */
class CartLiveDataObserver(val activity: CartActivity, val kind: Int) : Observer<Any?> {

    /**
     * Runs on every emission and reads the activity's binding and view model at that moment, so
     * both must already exist when the observer fires.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The discount is formatted with the rupee sign through the price string and written
            // to the price text for the current UI version.
            0 -> {
                val offer = value as OfferSummary
                val discount = activity.getString(R.string.price, "₹", AppUtils.formatDecimal(offer.discountAmount))
                if (activity.cartViewModel!!.isRevampedUi()) {
                    activity.binding.priceText.text = discount
                } else {
                    activity.binding.legacyPriceText.text = discount
                }
            }
            // The snackbar appears only when the event is not marked handled and its content is
            // exactly true; null, false or handled events show nothing.
            1 -> {
                val event = value as Event<Boolean?>?
                if (event != null && !event.hasBeenHandled) {
                    val booleanContentIfNotHandled = event.getContentIfNotHandled()
                    if (booleanContentIfNotHandled != null && booleanContentIfNotHandled) {
                        val target = activity.binding.contentLayout
                        val message = activity.getString(R.string.delivery_details_updated)
                        val drawablePadding = AppUtils.dpToPx(8)
                        val anchor = activity.binding.savingsText
                        val background = ContextCompat.getDrawable(activity, R.drawable.container_snackbar)
                        // A pending toast would overlap the snackbar.
                        DialogToastUtils.lastToast?.cancel()
                        // The duration of 3000 is passed as a custom Snackbar duration in
                        // milliseconds.
                        val snackbar = Snackbar.make(target, message, 3000)
                        val snackbarView = snackbar.view
                        // snackbar_text is the Material Snackbar's own message view; the success
                        // icon goes at its start with 8 dp of padding.
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_filled, 0, 0, 0)
                        textView.compoundDrawablePadding = drawablePadding
                        // With savingsText as anchor, the snackbar is placed above that view
                        // rather than at the bottom edge.
                        if (anchor != null) {
                            snackbar.setAnchorView(anchor)
                        }
                        if (background != null) {
                            snackbarView.background = background
                        }
                        snackbar.show()
                    }
                }
            }
            // A login nudge opens only when the first value is true; the second must then be
            // non-null, or the !! throws.
            2 -> {
                val event = value as Event<Pair<Boolean?, CartSectionType?>?>
                event.getContentIfNotHandled()?.let {
                    if (it.first == true) {
                        // The when has no else branch, so it names every CartSectionType, and any
                        // new constant must be mapped here before the code compiles.
                        val contextStr = when (it.second!!) {
                            CartSectionType.TOP -> "top_cart_login_nudge"
                            CartSectionType.COUPON -> "coupon_cart_login_nudge"
                            CartSectionType.WELCOME_REWARDS -> "welcomeRewards"
                        }
                        // The login location is stored first, so it already records which section
                        // sent the user when the dialog opens.
                        LoginLocationStore.lastLocation =
                            LoginLocation("cartPage", contextStr, null)
                        activity.showGuestLoginDialog(457, "cart")
                    }
                }

            }
            // A null or non-positive quantity leaves the title and navigationIndex untouched.
            3 -> {
                val quantity = value as Int?
                if (quantity != null && quantity > 0) {
                    val prefix = activity.getString(R.string.title_shopping_bag)
                    val suffix = activity.getResources()
                        .getQuantityString(R.plurals.subtitle_shopping_bag, quantity, quantity)
                    activity.navigationIndex = quantity
                    // For example, if the prefix were "Bag" and the suffix "2 Items", the title is
                    // "Bag  2 Items", the suffix is found at index 5, and the three spans cover
                    // characters 5 to 12.
                    val title = prefix + "  " + suffix
                    val color = ContextCompat.getColor(activity, R.color.dark_navy_blue_two_64)
                    // Styles the item count inside the title; stays null when the count is not found.
                    var builder: SpannableStringBuilder? = null
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(suffix)) {
                        val index = title.lowercase(Locale.getDefault()).indexOf(suffix.lowercase(Locale.getDefault()))
                        if (index >= 0) {
                            builder = SpannableStringBuilder(title)
                            val typeface = TextSpanUtils.getFont(activity, "TEXT_REGULAR")
                            val typefaceSpan = SpanRange(typeface, index, suffix.length + index)
                            builder.setSpan(typefaceSpan, typefaceSpan.start, typefaceSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.setSpan(ForegroundColorSpan(color), index, suffix.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.setSpan(RelativeSizeSpan(0.7f), index, suffix.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // When the suffix is not found, builder stays null and the title text is set
                    // to null instead of the plain title.
                    activity.binding.titleText.text = builder
                }
            }
            // The event is copied before use, and the second element of its pair is read as the
            // cart response.
            4 -> {
                val data = (value as Event<Pair<*, *>>).copy()
                if (!data.hasBeenHandled) {
                    (data.getContentIfNotHandled()?.second as CartResponse2?)?.let {
                        val fomoTag = it.getFomoTag()
                        val totalAmount = it.getTotalAmount()
                        val config = FomoTimerConfig.get()
                        // The timer runs only if all hold: the tag has an end time, the remote
                        // config is present and enabled, the end time is within the cart
                        // threshold, and the cart has items. Otherwise the else branch stops it.
                        if (fomoTag != null && fomoTag.getEndTimeEpoch() != null && config != null
                            && config.enabled && CartActivity.isTimerWithinThreshold(config.cartTimerConfig, fomoTag.getEndTimeEpoch())
                            && CartActivity.hasCartItems(totalAmount)) {
                            if (!TextUtils.isEmpty(fomoTag.label)) {
                                // The {SAVINGS} placeholder becomes "₹" plus the formatted
                                // totalSaved, and the result is written back into fomoTag.label,
                                // so the tag object keeps the substituted text.
                                fomoTag.label = fomoTag.label!!.replace(Regex("\\{SAVINGS\\}"), "₹" + AppUtils.formatDecimal(totalAmount!!.priceType.totalSaved))
                                // Text before the timer placeholder is the prefix, text after it the suffix.
                                val split: Array<String> = Pattern.compile("\\{TIMER\\}").split(fomoTag.label)
                                // Pattern.split drops trailing empty strings: "Hurry {TIMER} left"
                                // splits into "Hurry " and " left", while "Ends in {TIMER}" yields
                                // one part and clears the suffix. Empty parts otherwise leave the
                                // view's current text as it is.
                                if (split.size > 1) {
                                    if (!TextUtils.isEmpty(split[1])) {
                                        activity.binding.timerView.setSuffixText(split[1])
                                    }
                                } else {
                                    activity.binding.timerView.setSuffixText("")
                                }
                                if (!TextUtils.isEmpty(split[0])) {
                                    activity.binding.timerView.setPrefixText(split[0])
                                }
                            }
                            // Each style value is applied only when present. textColor goes
                            // through parseColorOrNull, so a value it cannot parse just skips the
                            // prefix and suffix colors.
                            config.cartTimerConfig?.let { timerConfig ->
                                if (!TextUtils.isEmpty(timerConfig.timerColor)) {
                                    activity.binding.timerView.setTextColor(Color.parseColor(timerConfig.timerColor))
                                }
                                val parseColorOrNull = AppUtils.parseColorOrNull(timerConfig.textColor)
                                parseColorOrNull?.let { parsedColor ->
                                    activity.binding.timerView.setPrefixColor(parsedColor)
                                    activity.binding.timerView.setSuffixColor(parsedColor)
                                }
                                if (!TextUtils.isEmpty(timerConfig.clockColor)) {
                                    activity.binding.clockIcon.setColorFilter(Color.parseColor(timerConfig.clockColor), PorterDuff.Mode.SRC_IN)
                                }
                                if (!TextUtils.isEmpty(timerConfig.rippleUrl)) {
                                    activity.binding.rippleView.setAnimationFromUrl(timerConfig.rippleUrl)
                                    activity.binding.rippleView.playAnimation()
                                }
                                if (!TextUtils.isEmpty(timerConfig.bgColor)) {
                                    // SRC_IN tinting keeps the drawable's shape and replaces its
                                    // colors with bgColor.
                                    val drawable = ContextCompat.getDrawable(activity, R.drawable.bg_cart_timer)
                                    drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(timerConfig.bgColor), PorterDuff.Mode.SRC_IN)
                                    activity.binding.timerContainer.background = drawable
                                }
                            }
                            // On completion the timer invokes CartLambdaFunction of kind 0 with
                            // the totalAmount captured here.
                            activity.binding.timerView.onCompletionListener = { CartLambdaFunction(0, activity, totalAmount).invoke(it) }
                            // The countdown runs to the tag's end epoch with a 1000 ms tick and
                            // then starts running.
                            activity.binding.timerView.startCountDown(fomoTag.getEndTimeEpoch()!!, 1000)
                            activity.binding.timerView.startTimer()
                            // The slide-in plays only when the container was not already visible,
                            // so repeated emissions do not replay it. It starts 100 px below,
                            // waits 500 ms, then runs 420 ms with overshoot tension 1.51, and
                            // CartTimerHapticListener receives its callbacks.
                            if (activity.binding.timerContainer.visibility != View.VISIBLE) {
                                val translateAnimation = TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f)
                                translateAnimation.duration = 420
                                translateAnimation.startOffset = 500
                                val overshootInterpolator = OvershootInterpolator(1.51f)
                                translateAnimation.interpolator = overshootInterpolator
                                translateAnimation.setAnimationListener(CartTimerHapticListener(activity))
                                activity.binding.timerContainer.startAnimation(translateAnimation)
                            }
                            // While the timer shows, it takes the place of both savings views.
                            activity.binding.timerContainer.visibility = View.VISIBLE
                            activity.binding.savingsText.visibility = View.GONE
                            activity.binding.savingsContainer.visibility = View.GONE
                        } else {
                            // The timer is stopped and hidden, and savings views come back only
                            // for a cart with items: the legacy UI shows savingsText, while the
                            // revamped UI shows the container only when shipping is above zero.
                            activity.binding.timerView.running = false
                            activity.binding.timerView.countDownTimer?.cancel()
                            activity.binding.timerContainer.visibility = View.GONE
                            if (CartActivity.hasCartItems(totalAmount)) {
                                if (!activity.cartViewModel!!.isRevampedUi()) {
                                    activity.binding.savingsText.visibility = View.VISIBLE
                                } else {
                                    val shipping = totalAmount?.shipping
                                    if (shipping != null && shipping.amount > 0.0) {
                                        activity.binding.savingsContainer.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Button text and state are refreshed on every emission, before the response is
            // checked.
            5 -> {
                value as Triple<*, *, *>
                activity.updateButtonText()
                activity.updateContinueButtonState()
                val response2 = value.second as CartResponse2?
                if (!activity.isFinishing && activity.binding != null && activity.cartViewModel!!.isRevampedUi() && response2 != null
                    && (response2.getTotalAmount()?.shipping?.amount ?: 0.0) > 0.0) {
                    activity.binding.discountText.text = activity.getString(R.string.price, "₹", AppUtils.formatDecimal(response2.getTotalAmount()!!.shipping!!.amount))
                    activity.binding.savingsContainer.visibility = View.VISIBLE
                    activity.binding.discountText.setTextColor(ContextCompat.getColor(activity, R.color.positive_100))
                    // The animation is bound to the activity's lifecycle and runs 900 ms,
                    // repeating without end with a 1000 ms pause between runs.
                    activity.binding.discountText.bindLifecycle(activity)
                    activity.binding.discountText.setDuration(900L)
                    activity.binding.discountText.setInfiniteAnimationWithDelay(true)
                    activity.binding.discountText.setInfiniteAnimationDelayDuration(1000L)
                    activity.binding.discountText.startAnimation()
                } else {
                    // In every other case the shipping savings container is hidden and its text
                    // cleared.
                    activity.binding?.run {
                        activity.binding.savingsContainer.visibility = View.GONE
                        activity.binding.discountText.setText(null)
                    }
                }
            }
            6 -> {
                // showDelayedMessage receives the message only if getContentIfNotHandled yields
                // one.
                val event = value as Event<CartMessage?>
                val cartMessage = event.getContentIfNotHandled()
                cartMessage?.let { activity.showDelayedMessage(it) }
            }
            else -> {
                // Any kind other than 0 to 6 lands here and expects a Double saved amount.
                val priceSaved = value as Double
                val price = "₹" + PriceFormatter.createNumberFormat().format(priceSaved)
                if (priceSaved > 0) {
                    if (!activity.cartViewModel!!.isRevampedUi()) {
                        val message = activity.getString(R.string.you_will_save_on_this_purchase, price)
                        val messageBuilder = SpannableString(message)
                        // The formatted price is searched for in the final message. If the string
                        // resource does not contain it unchanged, index is -1 and the message is
                        // shown without the highlight.
                        val index = message.indexOf(price)
                        if (index > -1) {
                            messageBuilder.setSpan(TextAppearanceSpanCompat(activity, R.style.CartSavingHighlightTextAppearance), index, index + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        activity.binding.savingsText.setText(messageBuilder)
                        activity.binding.savingsText.visibility = View.VISIBLE
                        activity.binding.savingsContainer.visibility = View.GONE
                        // In the legacy UI a positive saving turns the bottom bar white, and the
                        // branch below restores the drawable background once savings drop to zero
                        // or below.
                        activity.binding.bottomBar.setBackgroundColor(Color.WHITE)
                    } else {
                        val message = activity.getString(R.string.your_savings, price)
                        val messageBuilder = SpannableString(message)
                        val index = message.indexOf(price)
                        if (index > -1) {
                            messageBuilder.setSpan(TextAppearanceSpanCompat(activity, R.style.CartSavingHighlightTextAppearance), index, index + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        activity.binding.savingsText.visibility = View.GONE
                        activity.binding.savingsValueText.setText(messageBuilder)
                        activity.binding.savingsValueText.visibility = View.VISIBLE
                    }
                } else {
                    activity.binding.savingsText.setText(null)
                    activity.binding.savingsText.visibility = View.GONE
                    activity.binding.bottomBar.setBackgroundResource(R.drawable.cart_v3_bottom_button_background)
                    // Only the revamped UI uses savingsValueText, so it alone needs hiding here.
                    if (activity.cartViewModel!!.isRevampedUi()) {
                        activity.binding.savingsValueText.visibility = View.GONE
                    }
                }
            }
        }
    }
}
