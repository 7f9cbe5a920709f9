/*
 * Handles both navigation moves of the offers sheet. Tapping a rule swaps the rule list for that
 * rule's info page and logs the click, and the info page's back action removes the page and brings
 * the list back. The rule path creates a mode-0 instance around the same list binding and passes
 * it to inflateInfoLayout as the page's back callback. As a result, each info page opened from the
 * list returns to that list.
 */
package com.fsn.payments.offers_revamp.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.databinding.RecyclerListBinding
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.utils.PaymentOffersInfoBuilder
import org.json.JSONObject

/**
 * Mode 0 handles leaving the offer info page (argument: the info view);
 * any other mode handles a click on an offer rule (argument: the rule).
 */
class OfferRuleSelectionLambda(private val fragment: PaymentOffersBottomSheet, private val listBinding: RecyclerListBinding, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (mode != 0) {
            // An offer rule was picked: swap the list for its info page
            val selectedRule = it as PaymentOffersRule
            // This must be set before inflateInfoLayout below, which builds its adapter from
            // paymentDetailList. If the binding context or the fragment context is null, the page
            // gets an empty list.
            fragment.paymentDetailList =
                fragment.mainBinding?.root?.context?.let {
                    fragment.context?.let { ctx ->
                        PaymentOffersInfoBuilder.buildOfferInfoList(ctx, selectedRule)
                    }
                } ?: ArrayList()
            // The list is only hidden, not removed, so mode 0 can show it again without rebuilding
            // its adapter.
            listBinding.root.animation =
                AnimationUtils.loadAnimation(
                    fragment.context,
                    R.anim.payment_exit_to_left
                )
            listBinding.root.visibility = View.GONE

            fragment.inflateInfoLayout(
                LayoutInflater.from(fragment.mainBinding?.root?.context),
                fragment.mainBinding?.frameLayout,
                OfferRuleSelectionLambda(
                    fragment,
                    listBinding,
                    0
                )
            )

            // isPaymentPage picks the reported location: true gives savedPaymentPage and false
            // gives freshPaymentPage. The same flag then goes to PaymentEventsExecutor.
            PaymentsMixpanelTracker.track(
                GenericEvent(
                    "payment_offer_clicked",
                    JSONObject().also { jsonObject ->
                        if (fragment.isPaymentPage) {
                            jsonObject.put(
                                "interaction_location",
                                "savedPaymentPage"
                            )
                        } else {
                            jsonObject.put(
                                "interaction_location",
                                "freshPaymentPage"
                            )
                        }
                    })
            )
            PaymentEventsExecutor.getInstance()
                .onPaymentOfferClicked(fragment.isPaymentPage)
        } else {
            // Back from the info page: remove it and show the list again
            val returnView = it as View
            // The argument is the info page root passed by the nav icon click in
            // inflateInfoLayout. Removing it from frameLayout and showing the list restores the
            // state from before the rule was tapped.
            returnView.animation =
                AnimationUtils.loadAnimation(
                    fragment.context,
                    R.anim.payment_exit_to_right
                )
            listBinding.root.animation =
                AnimationUtils.loadAnimation(
                    fragment.context,
                    R.anim.payment_enter_from_left
                )
            fragment.mainBinding?.frameLayout?.removeView(returnView)
            listBinding.root.visibility = View.VISIBLE
        }
    }
}
