/*
 * Runs the sender step: it shows one sender form, pre-filled from the signed-in user, and enables
 * Next only while both the form and the view model judge the sender valid. setupList takes the
 * view model's sender and, unless the user is a guest, fills a blank name or contact from the user
 * profile. It then hands the sender to the adapter with this fragment as validator. A page-load
 * analytics event is sent once the view exists.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardSenderAdapter
import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.widgets.widget.input.validator.ValidationListener2

class GcSenderFragment : GcBaseFragment(), ValidationListener2 {

    lateinit var gcSenderAdapter: GiftCardSenderAdapter

    override fun setupList() {
        // apply edits the view model's sender in place, so the pre-filled values stay in the view
        // model; when the view model has no sender, a fresh GiftCardSender is used, and that one
        // is not stored back.
        val currentSender = gcViewModel.sender?.apply {
            User.getInstance(context).let {
                if (!it.isGuestUser()) {
                    // Only blank fields are filled, so values already entered are kept; a missing
                    // first name or mobile number becomes an empty string.
                    if (name.isBlank()) name = it.firstName ?: ""
                    if (contact.isBlank()) contact = it.mobileNumber ?: ""
                }
            }
        } ?: GiftCardSender()
        gcSenderAdapter = GiftCardSenderAdapter(currentSender)
        gcSenderAdapter.validator = this

        view?.findViewById<RecyclerView>(R.id.rvList)?.run {
            adapter = gcSenderAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The sender step follows no live data; validity arrives through onResult instead.
     */
    override fun observeViewModel() {}

    override fun onResult(message: String?, isValid: Boolean) {
        host.setNextEnabled(isValid && gcViewModel.isSenderValid())
    }

    override fun getCurrentPage(): EventTracker.PageType? {
        return EventTracker.PageType.GiftCardSenderPage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val location: String = resources.getString(R.string.gift_card_location, "buy a giftcard")
        MixpanelEvents.trackEventAtLocation("verification_page_load", location)
    }

}
