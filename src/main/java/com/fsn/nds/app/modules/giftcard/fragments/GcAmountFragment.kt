/*
 * Runs the amount step of the gift card flow: it lists recipients with their amounts, keeps a
 * running total, and enables Next only when the view model reports the amounts valid. setupList
 * builds the adapter with an empty recipient list and the amount presets. It also passes the view
 * model's minimum and maximum, the same-amount flag, and the edit and validation callbacks to the
 * adapter. observeViewModel replaces the recipients and recomputes the total on each recipient
 * update, and on a state event redraws only the last row when the total has moved. The base class
 * calls setupList before observeViewModel, and the observers rely on that order because they use
 * gcAmountAdapter.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.giftcard.adapters.RecipientAmountAdapter
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.widgets.widget.input.validator.ValidationListener2

class GcAmountFragment : GcBaseFragment(), ValidationListener2 {

    lateinit var gcAmountAdapter: RecipientAmountAdapter

    override fun setupList() {
        val recipients = mutableListOf<GiftCardRecipient>()

        // Missing purchase info at any level yields an empty preset list rather than null.
        val amounts = gcViewModel.giftCard?.purchaseInfo?.eGiftCardAmountLimits?.eGiftCard?.gcAmounts
            ?: emptyList()
        gcAmountAdapter = RecipientAmountAdapter(
            recipients = recipients,
            amounts = amounts,
            onAmountCheckClicked = { amount, index ->
                gcViewModel.updateGiftCardAmount(amount, index)
            }
        )
        gcAmountAdapter.currencySymbol = "INR"
        // Stored as a Pair of (minimum, maximum) taken from the view model.
        gcAmountAdapter.amountLimit = gcViewModel.getMinAmount() to gcViewModel.getMaxAmount()
        gcAmountAdapter.validationListener = this
        gcAmountAdapter.isAmountsSame = gcViewModel.sameAmountForAll
        // Passed as a function reference, so edit taps in the adapter reach onAmountEditClicked
        // with the row's view and position.
        gcAmountAdapter.onAmountUpdateClick = ::onAmountEditClicked

        view?.findViewById<RecyclerView>(R.id.rvList)?.run {
            adapter = gcAmountAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun observeViewModel() {
        gcViewModel.recipientsLiveData?.observe(viewLifecycleOwner, {
            it?.let {
                gcAmountAdapter.recipients = it
                // Sums the recipient amounts; for example, 500, 500 and 1000 give a total of 2000.
                val totalAmount = it.asSequence()
                    .map { recipient -> recipient.amount }
                    .reduce { sum, amount -> sum + amount }
                gcAmountAdapter.total = totalAmount

                // Refresh the adapter
                gcAmountAdapter.notifyDataSetChanged()
            }
            // Runs even when the update is null, so Next is re-evaluated from the view model on
            // every emission.
            onResult(null, gcViewModel.areAmountsValid())
        })

        gcViewModel.stateLiveData?.observe(viewLifecycleOwner, {
            // Acts only for an event that carries true and has not been handled yet, so a repeated
            // delivery does nothing.
            if (it.getContentIfNotHandled() == true) {
                val totalAmount = gcAmountAdapter.recipients.asSequence()
                    .map { recipient -> recipient.amount }
                    .reduce { sum, amount -> sum + amount }
                // Comparing first skips the redraw when the total is unchanged.
                if (gcAmountAdapter.total != totalAmount) {
                    gcAmountAdapter.total = totalAmount

                    /*No Need to notify all the data set changed for just above amounts, just refresh the bottom view*/
                    gcAmountAdapter.notifyItemChanged(gcAmountAdapter.itemCount - 1)
                }
            }
        })
    }

    private fun onAmountEditClicked(view: View, position: Int) {
        if (view.getId() == R.id.txtEdit) {
            // When one amount is shared by all recipients, editing clears every recipient's amount
            // locally before the view model clears the tapped row.
            if (gcViewModel.sameAmountForAll) {
                gcAmountAdapter.recipients.forEach {
                    it.amount = 0
                }
            }
            gcViewModel.updateGiftRecipientAmount(position,0)
        }
    }

    override fun getCurrentPage(): EventTracker.PageType? {
        return EventTracker.PageType.GiftCardAmountPage
    }

    override fun onResult(message: String?, isValid: Boolean) {
        // Next needs both the caller's result and the view model's own check; the message is
        // ignored.
        host.setNextEnabled(isValid && gcViewModel.areAmountsValid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {//Mixpanel
        super.onViewCreated(view, savedInstanceState)
        // The location string is built from a resource with the fixed page name and is then sent
        // with the page-load event.
        val location: String = resources.getString(
            R.string.gift_card_location,
            "buy a giftcard"
        )
        MixpanelEvents.trackEventAtLocation("gift_card_amount_page_loads", location)
        //Mixpanel
    }
}
