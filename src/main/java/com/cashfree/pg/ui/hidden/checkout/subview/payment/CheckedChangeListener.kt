/*
 * Routes check-state changes from a checkbox or switch to one of several screens, picked by the
 * integer kind given at construction. The target is cast to the type that kind expects, so a
 * mismatched pair fails with ClassCastException only when the box is toggled. Kinds 0 to 3 copy
 * the checked state into a payment view's saveMethod. Kind 4 updates a live-session subscription
 * and reports it to analytics, and kind 5 forwards the state to a product view model's no-cost EMI
 * data. Every kind not matched by a branch, negative numbers included, goes to FreshCardLayout's
 * save-card callback.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationBottomSheet
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel
import com.fsn.nds.app.modules.pdp.fragments.EmiOptionsBottomSheetFragment
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse
import com.fsn.nds.infrastructure.config.adapters.EnvironmentChooserAdapter
import `in`.pellalor.pgwrapper.FreshCardLayout

/**
 * Nothing checks at construction that target matches kind; the only check is the cast inside
 * onCheckedChanged.
 */
class CheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (target as NetBankingPaymentView).saveMethod = isChecked
            1 -> (target as PayLaterPaymentView).saveMethod = isChecked
            2 -> (target as UpiPaymentView).saveMethod = isChecked
            3 -> (target as WalletPaymentView).saveMethod = isChecked
            4 -> {
                val notificationBottomSheet: ExploreNotificationBottomSheet = target as ExploreNotificationBottomSheet
                // Both branches make the same four calls and differ only in the boolean and the
                // label "subscribed" or "notsubscribed". The toggle key joins page and pageId with
                // a colon, so page "home" and pageId "12" give "home:12". requireContext throws
                // IllegalStateException if the sheet is no longer attached to a context.
                if (isChecked) {
                    notificationBottomSheet.viewModel.setSubscribed(true)
                    CleverTapEvents.pushLiveSessionSubscription(notificationBottomSheet.requireContext(), true)
                    MixpanelEvents.setSubscribedToLive(notificationBottomSheet.requireContext(), "subscribed")
                    MixpanelEvents.trackSubscribeNotificationToggle(notificationBottomSheet.page + ":" + notificationBottomSheet.pageId, "subscribed")
                } else {
                    notificationBottomSheet.viewModel.setSubscribed(false)
                    CleverTapEvents.pushLiveSessionSubscription(notificationBottomSheet.requireContext(), false)
                    MixpanelEvents.setSubscribedToLive(notificationBottomSheet.requireContext(), "notsubscribed")
                    MixpanelEvents.trackSubscribeNotificationToggle(notificationBottomSheet.page + ":" + notificationBottomSheet.pageId, "notsubscribed")
                }
            }
            5 -> {
                val emiOptionsBottomSheetFragment: EmiOptionsBottomSheetFragment = target as EmiOptionsBottomSheetFragment
                // The ?. skips the update entirely when productViewModel is null, while the flag
                // below still changes.
                emiOptionsBottomSheetFragment.productViewModel?.setNoCostEmiData(isChecked)
                // noCostEmiSelected becomes true on the first toggle and nothing here resets it,
                // so later toggles skip this block.
                if (!emiOptionsBottomSheetFragment.noCostEmiSelected) {
                    val productDetails: ProductWithRelatedResponse? =
                        emiOptionsBottomSheetFragment.productViewModel?.productDetailsResponse?.value
                    emiOptionsBottomSheetFragment.noCostEmiSelected = true
                }
            }

            6 -> {
                val viewHolder = target as EnvironmentChooserAdapter.EnvironmentViewHolder
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    viewHolder.adapterPosition
                    // Any valid position ends in a NullPointerException
                    throw NullPointerException()
                }
            }

            else -> (target as FreshCardLayout).callbackListener.onSaveCardCheckboxEvent(isChecked)
        }
    }
}
