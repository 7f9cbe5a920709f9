/*
 * Handles clicks from many unrelated screens through one listener. The clickType integer passed to
 * the constructor picks a branch, and that branch casts target to the type it expects and acts on
 * it. Branches expand or collapse sections, forward taps to callbacks, dismiss sheets and dialogs,
 * start screens, or move focus among PIN fields. The listener keeps no state of its own beyond its
 * two constructor values, so any state a click changes lives on the target. A target whose type
 * does not match the branch makes the cast throw ClassCastException when the view is clicked.
 */
package com.fsn.payments.main.viewholder

import com.fsn.payments.infrastructure.util.extension.toggleVisibility
import com.fsn.payments.infrastructure.util.extension.animateArrowOnExpandCollapse
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.payments.AppResources
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.otp_section.BaseOtpSheet
import com.fsn.payments.otp_section.OtpBottomSheet
import com.fsn.payments.payment.PaymentEventListener
import com.fsn.payments.web_checkout.WebCheckoutActivity
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.widget_v2.NetBankingPaymentWidget
import com.fsn.payments.widget_v2.UpiInfoBottomSheet
import com.fsn.payments.widget_v2.UpiPaymentWidget
import com.fsn.payments.widget_v2.ZestMoneyPaymentWidgetV2
import com.fsn.rateandreview.AppResources as RateAppResources
import com.fsn.rateandreview.ui.RateAndReviewActivity
import com.fsn.rateandreview.ui.ReviewAdapter
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.fragment.ExploreMessageDialogFragment
import com.evleno.explore.view.fragment.SavedPostListFragment
import com.evleno.explore.view.holder.DynamicTagViewHolder
import com.evleno.explore.view.holder.ExplorePostViewHolder
import com.evleno.explore.view.holder.SelectableTextViewHolder
import com.evleno.explore.view.holder.TabViewHolder
import com.evleno.explore.view.holder.TagViewHolder
import com.evleno.explore.view.model.TrackingInfo

import `in`.pellalor.pgwrapper.FreshCardLayout
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import `in`.pellalor.pgwrapper.presentation.cardotp.CardPinView

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * target is held as Any? and is cast only inside onClick, so a clickType paired with the wrong
 * target type is not caught when the listener is built.
 */
class DispatchClickListener(
    val target: Any?,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(clickType) {
            0 -> {
                val viewHolder = target as PaymentBreakupViewHolder
                val hiddenView = viewHolder.hiddenView
                // The current visibility decides the direction. A visible section collapses and
                // the bag total text shows in its place. A hidden section expands, hides the total
                // and reports the expansion to analytics.
                val isVisible = hiddenView.visibility == View.VISIBLE
                val imageView = viewHolder.expandCollapseImage
                val textView = viewHolder.bagTotalText
                if (isVisible) {
                    hiddenView.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                    imageView.animateArrowOnExpandCollapse(false)
                } else {
                    PaymentEventsExecutor.getInstance().onPaymentDetailWidgetExpanded()
                    hiddenView.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                    imageView.animateArrowOnExpandCollapse(true)
                    viewHolder.earnedRewardPointsText.also {
                        // Focus is requested through the parent with the reward points text as
                        // both child and focused view. A scrolling parent can use this to bring
                        // the text into view after the expansion.
                        it.parent.requestChildFocus(it, it)
                    }
                }
                val properties = JSONObject()
                try {
                    properties.putOpt("interaction_location", "freshPaymentPage")
                    // This is read after the toggle, so is_expanded reports the new state: it is
                    // true when this click expanded the section.
                    val hasExpanded = hiddenView.visibility == View.VISIBLE
                    properties.putOpt("is_expanded", hasExpanded)
                } catch (e: Exception) {
                    // Tracking properties are best effort; the event is sent regardless.
                }
                AddressAdapterUtils.trackEvent(
                    "price_details_widget_click", properties, PaymentsMixpanelTracker
                )
            }

            1 -> {
                // This is a nullable cast. A null target, or parameters without callback
                // listeners, skips only the coupon callback; the analytics event below still
                // fires.
                val paymentParams = target as PaymentParameters?
                val removeCallback =
                    paymentParams?.let { it.callbackListeners?.removeCouponCallback }
                PaymentEventsExecutor.getInstance().onRemoveCouponClicked()
                removeCallback?.onRemoveCouponClicked()
            }

            2 -> {
                val viewHolder = target as ShippingAddressViewHolder
                // A holder without a bottom container ignores the click.
                val bottomContainer = viewHolder.bottomContainer ?: return
                val visibility = bottomContainer.visibility
                val isContainerGone = visibility == View.GONE
                val expandCollapseImage = viewHolder.expandCollapseImage
                // The arrow direction is taken before toggleVisibility changes the container. A
                // container that is gone passes true, so the arrow animates toward the expanded
                // state.
                expandCollapseImage.animateArrowOnExpandCollapse(isContainerGone)
                bottomContainer.toggleVisibility()

            }

            3 -> {
                val viewHolder = target as BaseOtpSheet<*, *>
                viewHolder.handleCrossIconClick(v)
            }

            4 -> {
                val viewHolder = target as OtpBottomSheet<*>
                viewHolder.onCloseClicked(v)
            }

            5 -> {
                val viewHolder = target as WebCheckoutActivity
                viewHolder.backPressedCallback.handleOnBackPressed()
            }

            6 -> {
                val viewHolder = target as PaymentMethodBottomWidget
                viewHolder.submitPayment()
            }

            7 -> {
                val viewHolder = target as PaymentEventListener
                viewHolder.onPaymentEvent()
            }

            8 -> {
                val viewHolder = target as NetBankingPaymentWidget
                viewHolder.showNetBankDialog()
            }

            9 -> {
                val viewHolder = target as UpiPaymentWidget
                val upiInfoBottomSheet = UpiInfoBottomSheet()
                // The resolved context must be a ToolbarFragmentContainerActivity, because the
                // sheet is shown on that activity's fragment manager; any other context makes the
                // cast throw.
                val containerActivity = viewHolder.context.findContext() as ToolbarFragmentContainerActivity
                upiInfoBottomSheet.show(containerActivity.supportFragmentManager, "Upi info sheet")
            }

            10 -> {
                val viewHolder = target as UpiInfoBottomSheet
                viewHolder.dismiss()
            }

            11 -> {
                val viewHolder = target as ZestMoneyPaymentWidgetV2
                // The mobile number entry returns to an empty, focused and error-free state. The
                // input state is reset with the edit-text background colour.
                viewHolder.mobileNumberEditText.setText("")
                viewHolder.mobileNumberEditText.requestFocus()
                viewHolder.setInputState(
                    0,
                    viewHolder.context.resources.getColor(AppResources.ColorRes2.paymentColorEditTextBackground),
                    null
                )
                viewHolder.mobileNumberLayout.isErrorEnabled = false
            }

            12 -> {
                val view = target as RateAndReviewActivity
                val product = view.product
                // Without a product, the click does nothing.
                if (product == null) {
                    return
                }
                val events = view.events
                WeakReference(view)
                events.showEmpty()
            }

            13 -> {
                val holder = target as ReviewAdapter.ReviewViewHolder
                // collapsed mirrors the review details block. When the block is expanded, a click
                // hides it and sets collapsed to true; otherwise the click shows it and sets
                // collapsed to false.
                if (!holder.collapsed) {
                    val constraintLayout = holder.itemView.findViewById<ConstraintLayout>(
                        RateAppResources.IdRes.cl_review_details
                    )
                    constraintLayout.visibility = View.GONE
                    holder.collapsed = true
                } else {
                    val constraintLayout = holder.itemView.findViewById<ConstraintLayout>(
                        RateAppResources.IdRes.cl_review_details
                    )
                    constraintLayout.visibility = View.VISIBLE
                    holder.collapsed = false
                }
            }

            14 -> {
                val view = target as ExploreMessageDialogFragment
                view.dismiss()
            }

            15 -> {
                val view = target as SavedPostListFragment
                // The view model is finished first. Then a PostWorthSaving tracking object is
                // built with the source campaign, which is null when there is no source info, and
                // the intent from the navigator is started.
                view.savedPostsViewModel.onFinish()
                val campaign = view.sourceInfo?.campaign
                val trackingInfo = TrackingInfo.Builder(AnalyticsEventType.PostWorthSaving.value)
                trackingInfo.campaign = campaign
                val trackingInfo1 = trackingInfo.build()
                val navigator = NavigatorProvider.getInstance()
                val activity = view.activity
                (navigator as DefaultNavigator).postWorthSavingIntent(
                    activity, trackingInfo1
                ).also {
                    view.startActivity(it)
                }
            }

            16 -> {
                val view = target as DynamicTagViewHolder
                val isSelected = view.selected
                // Dynamic tags can only be selected, never cleared, here. A click on a tag that is
                // already selected returns at once, so onTagClicked fires once per selection.
                if (isSelected) {
                    return
                }
                view.selected = true
                val dynamicTagLayout = view.dynamicTagLayout
                dynamicTagLayout.isSelected = true
                val item = view.item
                val position = view.position
                view.listener.onTagClicked(item, position)
            }

            17 -> {
                val view = target as TabViewHolder
                val isSelected = view.selected
                val listener = view.listener
                val tagLayout = view.tagLayout
                // A tab click toggles selection. Clearing a selection calls onTagSelected with the
                // position only; making one calls onTagClicked with the item and the position.
                if (isSelected) {
                    view.selected = false
                    tagLayout.isSelected = false
                    listener.onTagSelected(view.position)
                } else {
                    view.selected = true
                    tagLayout.isSelected = true
                    val item = view.item
                    val position = view.position
                    listener.onTagClicked(item, position)
                }
            }

            18 -> {
                val holder = target as SelectableTextViewHolder
                val isSelected = holder.selected
                val tagListener = holder.listener
                val binding = holder.binding
                val tabContainer = binding.tabContainer
                // Selection state and the container's selected flag flip even when there is no
                // listener; a null listener skips only the callback.
                if (isSelected) {
                    holder.selected = false
                    tabContainer.setSelected(false)
                    if (tagListener == null) {
                        return
                    }
                    val position = holder.position
                    tagListener.onTagSelected(position)
                } else {
                    holder.selected = true
                    tabContainer.setSelected(true)
                    if (tagListener == null) {
                        return
                    }
                    val item = holder.item
                    val position = holder.position
                    tagListener.onTagClicked(item, position)
                }
            }

            19 -> {
                val view = target as TagViewHolder
                val isSelected = view.selected
                // Unlike the tab holders, this holder flips selection and then always calls
                // onTagClicked, whichever way the selection went.
                if (isSelected) {
                    view.selected = false
                } else {
                    view.selected = true
                }
                val tagLayout = view.tagLayout
                tagLayout.isSelected = view.selected
                val item = view.item
                val position = view.position
                view.listener.onTagClicked(item, position)
            }

            20 -> {
                val view = target as ExplorePostViewHolder
                val post = view.post
                // Both the post and the listener must be present; if either is null, the click is
                // ignored.
                if (post == null) {
                    return
                }
                val listener = view.listener
                if (listener == null) {
                    return
                }
                val position = view.position
                listener.bind(position, post)
            }

            21 -> {
                val viewHolder = target as FreshCardLayout
                viewHolder.callbackListener.onCvvInfoIconClicked()
            }

            22 -> {
                val viewHolder = target as CardOtpActivity
                viewHolder.onBackPressed()
            }

            else -> {
                // Every clickType not matched above, including negative values and values above
                // 22, lands here, so its target must be a CardPinView.
                val viewHolder = target as CardPinView
                var isEmptyFieldPresent = false
                var i = 0
                // The PIN fields are checked in order, and the first empty one gets focus; the
                // soft keyboard is also requested when keyboardEnabled is set. For example, with
                // four fields holding 1, 2, empty and empty, the third field is focused and the
                // loop stops.
                while (i < viewHolder.pinFields.size) {
                    val aPinField = viewHolder.pinFields[i]
                    if (aPinField.length() == 0) {
                        aPinField.requestFocus()
                        if (viewHolder.keyboardEnabled) {
                            val inputMethodManager = viewHolder.context.getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as? InputMethodManager
                            inputMethodManager
                                ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
                        }
                        isEmptyFieldPresent = true
                        break
                    }
                    i++
                }
                // When every field is filled, focus goes to the last field. The size check keeps
                // an empty field list from being indexed at -1.
                if (!isEmptyFieldPresent && viewHolder.pinFields.size > 0) {
                    viewHolder.pinFields[viewHolder.pinFields.size - 1].requestFocus()
                }
                // The PIN view's own click listener runs last, whether or not an empty field was
                // found, and it receives the view itself.
                viewHolder.clickListener?.onClick(viewHolder)
            }
        }
    }

}
