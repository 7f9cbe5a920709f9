/*
 * Runs one of many small deferred UI actions, chosen by an integer id and applied to the target
 * object passed with it. The instance keeps only those two values, so running it again repeats the
 * same action on the same target. The actions include dismissing popups, showing the keyboard,
 * sizing price text, starting star and shimmer animations, clearing a wishlist selection,
 * finishing an activity, wiring push opt-in observers and showing an offer dialog. Most branches
 * touch views, dialogs, fragment managers or LiveData.observe, so run belongs on the main thread.
 */
package com.fsn.nds.app.modules.orders

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.presentation.OfferDialogFragment
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationObserver
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationEventObserver
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity
import com.fsn.nds.app.modules.pdp.model.Tag
import com.fsn.nds.app.modules.plp.behaviors.FilterBarBehavior
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant1
import com.fsn.nds.app.modules.pushoptin.PushOptInResultHandler
import com.fsn.nds.app.modules.pushoptin.orderConfirmationReminderJob
import com.fsn.nds.app.modules.rateAndReview.RateReviewBottomSheet
import com.fsn.nds.app.modules.search.view.widget.SearchCardComponent
import com.fsn.nds.app.modules.wishlist.adapters.ShareWishlistAdapter
import com.fsn.nds.app.modules.wishlist.v2.fragment.ShareWishlistFragment
import com.fsn.nds.app.routes.deeplink.core.FBDeeplinkRouter
import com.fsn.nds.app.utils.dialogs.AppRatingDialogFragment
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.app.widgets.PriceViewV2
import com.fsn.nds.app.widgets.RatingBar
import com.fsn.nds.app.widgets.RatingBarAnimatorListener
import com.fsn.nds.app.widgets.RatingBarAnimatorUpdateListener
import com.fsn.nds.app.widgets.ShimmerTextView
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.payments.infrastructure.util.tiptool.SimpleTooltip
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One Runnable serves many call sites. dispatchId picks the action, and target must have the type
 * that branch casts to, or run throws ClassCastException. Ids with no branch do nothing.
 */
class OrderActionRunnable(private val target: Any, private val dispatchId: Int) : Runnable {

    /**
     * Lint is suppressed because id 11 rebinds the whole wishlist adapter with
     * notifyDataSetChanged after clearing its selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        // The when has no else branch, so ids 13, 14, 20, 21 and any id above 23 match nothing.
        when (dispatchId) {

            0 -> OrderWebViewFragment.refreshOrdersForUser((target as OrdersJsBridge).fragment)

            1 -> {

                val fragment = target as OrderConfirmationFragment
                // Ids 1 and 2 wire the same push opt-in flow, one for the fragment screen and one
                // for the activity screen. The view model must already be set, or !! throws
                // NullPointerException.
                val pushOptInViewModel = fragment.pushOptInViewModel!!
                // The reminder job runs on the IO dispatcher inside viewModelScope, so it is
                // cancelled when the view model is cleared, not when the view goes away.
                pushOptInViewModel.viewModelScope.launch(Dispatchers.IO) {
                    pushOptInViewModel.orderConfirmationReminderJob()
                }
                // Observing with viewLifecycleOwner ties the pendingOptIn, optInStatus and
                // optInResult observers to the fragment's view, so they are removed when that view
                // is destroyed.
                pushOptInViewModel.pendingOptIn.observe(
                    fragment.viewLifecycleOwner, OrderConfirmationObserver(fragment, 6)
                )
                pushOptInViewModel.optInStatus.observe(
                    fragment.viewLifecycleOwner, OrderConfirmationObserver(fragment, 7)
                )
                pushOptInViewModel.optInResult.observe(
                    fragment.viewLifecycleOwner, OrderConfirmationObserver(fragment, 8)
                )
                // A second registration under the same key on the same FragmentManager replaces
                // the first one, and results arrive only while the fragment is at least STARTED.
                // The trailing lambda launches permissionRequest and does nothing when it is null.
                fragment.parentFragmentManager.setFragmentResultListener(
                    "PushOptInFragment.show_fragment",
                    fragment,
                    PushOptInResultHandler("order_placed", { EventTracker.PageType.OrderConfirmation }) {
                        fragment.permissionRequest?.launch()
                    }
                )

            }

            2 -> {

                val activity = target as RevampOrderConfirmationActivity
                // This is the id 1 wiring scoped to the activity instead. Observers and the result
                // listener follow the activity's lifecycle, and permissionRequester is used
                // without a null check.
                val pushOptInViewModel = activity.pushOptinViewModel!!
                pushOptInViewModel.viewModelScope.launch(Dispatchers.IO) {
                    pushOptInViewModel.orderConfirmationReminderJob()
                }
                activity.pushOptinViewModel!!.pendingOptIn.observe(activity, OrderConfirmationEventObserver(activity, 0))
                activity.pushOptinViewModel!!.optInStatus.observe(activity, OrderConfirmationEventObserver(activity, 1))
                activity.pushOptinViewModel!!.optInResult.observe(activity, OrderConfirmationEventObserver(activity, 2))
                activity.supportFragmentManager.setFragmentResultListener(
                    "PushOptInFragment.show_fragment",
                    activity,
                    PushOptInResultHandler("order_placed", { EventTracker.PageType.OrderConfirmation }) {
                        activity.permissionRequester.launch()
                    }
                )

            }

            3 -> {

                val view = target as NFEdittext
                view.context
                // The keyboard is shown for the inner editText, not for the NFEdittext wrapper.
                AppUtils.showSoftInput(view.editText)

            }

            4 -> {

                val popup = target as CoachmarkPopupVariant2
                // Ids 4, 7 and 9 dismiss a coach-mark popup only if it is still showing, so a run
                // after the popup has already closed does nothing.
                if (popup.isShowing) popup.dismiss()

            }

            5 -> {

                val tag = target as Tag
                tag.markAnimated()

            }

            6 -> {

                (target as FilterBarBehavior).isFading = false

            }

            7 -> {

                val popup = target as CoachmarkPopupVariant1
                if (popup.isShowing) popup.dismiss()

            }

            8 -> {

                val fragment = target as RateReviewBottomSheet
                val ratingBar = fragment.requireView().findViewById<RatingBar>(R.id.ratingBar)
                val numStars = ratingBar.numStars

                // Every star's offset starts at 0 before the animation, and the array is replaced.
                // For example, 5 stars give five zeros.
                ratingBar.offsets = FloatArray(numStars)
                for (i in 0 until numStars) {
                    ratingBar.offsets[i] = 0f
                }
                // A single linear animation from 0 to 1 over 1800 ms drives all the stars. Both
                // listeners receive the bar and its star count, which they use to apply the
                // progress.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 1800L
                animator.addListener(RatingBarAnimatorListener(ratingBar, numStars))
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(RatingBarAnimatorUpdateListener(ratingBar, numStars))
                animator.start()

            }

            9 -> {

                val popup = target as CoachMarkPopup
                if (popup.isShowing) popup.dismiss()

            }

            10 -> {

                val view = target as SearchCardComponent
                val count =
                    (view.itemsView.layoutManager as FlexboxLayoutManager).flexLines.size
                // More than three flex lines collapse the card and show the secondary action,
                // while three or fewer expand it and hide that action. For example, items that
                // wrap onto 4 lines give a count of 4, so the card collapses. The cast needs a
                // FlexboxLayoutManager on itemsView.
                if (count > 3) {
                    view.secondaryActionView.visibility = View.VISIBLE
                    view.setExpanded(false, false, false)
                } else {
                    view.secondaryActionView.visibility = View.GONE
                    view.setExpanded(true, false, false)
                }

            }

            11 -> {

                val fragment = target as ShareWishlistFragment
                fragment.context

                // The displayed count drops to 0 before selectedProducts2 is emptied and every row
                // is rebound.
                fragment.updateSelectedCount(0)
                (fragment.adapter as ShareWishlistAdapter).apply {
                    selectedProducts2.clear()
                    notifyDataSetChanged()
                }
            }

            12 -> {

                val router = target as FBDeeplinkRouter
                // A null activity is left alone, and so is one that is already finishing, so
                // finish is not called a second time from here.
                router.activity?.let {
                    if (!it.isFinishing) it.finish()
                }

            }

            15 -> AppRatingDialogFragment.hideKeyboard(target as AppRatingDialogFragment)

            16 -> {

                val fragment = target as BaseNdsFragment
                // An offer dialog is shown only when there is a view model, an unhandled
                // eligibility state holding an unexpired Offer, a base view in CONTENT and a
                // lifecycle owner at least RESUMED. If the base view, its state or the owner check
                // fails, the fragment's loaderTimeoutRunnable is posted again. Any earlier check
                // that fails ends the branch with no action.
                fragment.viewModel?.let { viewModel ->
                    viewModel
                        .getEligibilityLiveData(fragment.getScreenName())
                        ?.value
                        ?.let { contentState ->
                            if (contentState.isHandled.not()) {
                                (contentState.copy().apply { isHandled = true }.content as Offer?)?.let { offerDto ->
                                    if (!offerDto.isExpired) {
                                        // Only the copy had its flag set, and that was done just
                                        // to read content. The original contentState stays
                                        // unhandled unless the dialog is shown, so a later run can
                                        // retry.
                                        fragment.baseView?.run {
                                            if (currentState == BaseView.ViewState.CONTENT) {
                                                fragment.compositeLifecycleOwner?.let { owner ->
                                                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                        // The current page must be an EventTracker.PageType,
                                                        // or the cast throws ClassCastException.
                                                        val page = fragment.getCurrentPage() as EventTracker.PageType
                                                        OfferDialogFragment().apply {
                                                            arguments = Bundle().apply {
                                                                putParcelable("offerDto", offerDto)
                                                                putInt(
                                                                    "autoDismissDuration",
                                                                    offerDto.autoDismissDuration
                                                                )
                                                                putSerializable("location", page)
                                                            }
                                                            show(
                                                                fragment.parentFragmentManager,
                                                                "DynamicOfferPopupFragment"
                                                            )
                                                        }
                                                        // Marking the original state handled stops later
                                                        // runs from showing this offer again.
                                                        contentState.isHandled = true
                                                        // This returns from run itself and skips the
                                                        // rescheduling below.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                        // Not shown now: reschedule the fragment's runnable after the offer's delay
                                        val runnable = fragment.loaderTimeoutRunnable
                                        fragment.removeLoaderCallback(runnable)
                                        val delayedTime = offerDto.appearDelayInMillis
                                        // For example, an appearDelayInMillis of 2000 posts the
                                        // runnable 2 s later, while 0 or a negative value posts it
                                        // at once. When the fragment has no view, nothing is
                                        // posted and the retries stop.
                                        fragment.view?.let { view ->
                                            if (delayedTime > 0) {
                                                view.postDelayed(runnable, delayedTime.toLong())
                                            } else {
                                                view.post(runnable)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            }

            17 -> {

                val view = target as PriceView
                // The text auto-sizes uniformly from 9 up to priceTextSize in steps of 1. The
                // final 2 is TypedValue.COMPLEX_UNIT_SP. For example, a priceTextSize of 14 lets
                // the price shrink from 14 sp to 9 sp to fit, and a maximum of 9 or less makes the
                // call throw IllegalArgumentException.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    view.priceView, 9, view.priceTextSize, 1, 2
                )

            }

            18 -> {

                val view = target as PriceViewV2
                // The sizing matches id 17, applied to the bound priceText and capped by the
                // view's textSize.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    view.binding.priceText, 9, view.textSize, 1, 2
                )

            }

            19 -> {

                val view = target as ShimmerTextView
                // The shimmer sweeps from 0 to the view's width as measured when this runs. Before
                // layout the width is 0, so the sweep has no length.
                view.animator.setFloatValues(0f, view.width.toFloat())
                view.animator.start()

            }

            // kind 20: calls EnterCvvFragment.forwardKeyboardToggle, which exists nowhere; no caller builds it
            // kind 21: calls OttoBus, which exists nowhere; no caller builds it

            22 -> SimpleTooltip.handlePostedAction(target as SimpleTooltip)

            23 -> {

                val fragment = target as PaymentMethodsFragment
                // The loading dialog is dismissed only while it is showing, the fragment is still
                // added and the host activity exists and is not finishing. In any other case it is
                // left as it is.
                fragment.loadingDialogHolder?.let { dialog ->
                    if (dialog.dialog.isShowing) {
                        fragment.activity
                            ?.takeIf { !it.isFinishing && fragment.isAdded }
                            ?.let {
                                dialog.dismiss()
                            }
                    }

                }

            }

            // kind 24: copy of datatransport internals (JobInfoScheduler / uploader), run inside the library; no caller builds it
            // kind 25: copy of exoplayer internals (scheduler), run inside the library; no caller builds it
            // kind 27: copy of exoplayer internals (HLS source), run inside the library; no caller builds it
            // kind 28: copy of exoplayer internals (SsMediaSource), run inside the library; no caller builds it
            // else: copy of exoplayer internals (DefaultTimeBar), run inside the library; no caller builds it
        }
    }
}
