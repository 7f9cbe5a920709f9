package com.fsn.nds.app.modules.giftcard.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter
import com.fsn.nds.app.objects.GiftCardRecipient

class GcRecipientFragment : GcBaseFragment() {

    lateinit var recipientAdapter: com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter
    private val recipientLocationName: String = "buy a giftcard"
    /**
     * This stays -1 until a contact row is tapped. RecipientActionListener sets it before launching, because
     * the picker callback reads it.
     */
    var selectedIndex = -1

    /**
     * The analytics location of this page, read by RecipientActionListener; resources are read on
     * first use, after attach.
     */
    val lazyValue: Lazy<Any> = lazy { resources.getString(R.string.gift_card_location, recipientLocationName) }

    /**
     * Launchers are registered as property initialisers, so they exist before the fragment starts,
     * as registerForActivityResult requires. A granted permission opens the picker; a picked contact
     * fills the recipient at selectedIndex.
     */
    @Suppress("UNCHECKED_CAST")
    val contactPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactPickerResultCallback(this, 0) as ActivityResultCallback<Boolean>)

    @Suppress("UNCHECKED_CAST")
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactPickerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class has set up the list and observers. Next stays on; its click
        // checks the recipients and shows the first failing one's errors.
        host.setNextEnabled(true)
    }

    override fun setupList() {
        val recipients = ArrayList<GiftCardRecipient>()
        // Without a configured limit, only one recipient is allowed.
        val multiPurchaseLimit = gcViewModel.giftCard?.purchaseInfo?.multiPurchaseLimit ?: 1
        recipientAdapter = com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter(recipients, multiPurchaseLimit)

        view?.findViewById<RecyclerView>(R.id.rvList)?.run {
            adapter = recipientAdapter
            layoutManager = LinearLayoutManager(context)
        }

        recipientAdapter.listener = RecipientActionListener(this)

        // An empty recipient is added only when none exist, so entries made earlier survive a
        // return to this page.
        val recSize = gcViewModel.recipientsLiveData?.value?.size ?: 0
        if (recSize == 0) {
            addNewRecipient()
        }
    }

    override fun observeViewModel() {
        gcViewModel.recipientsLiveData?.observe(viewLifecycleOwner,
            com.fsn.nds.app.modules.giftcard.fragments.RecipientChangeObserver(this, 0)
        )
        gcViewModel.recipientsErrorEvent?.observe(
            viewLifecycleOwner,
            com.fsn.nds.app.modules.giftcard.fragments.RecipientChangeObserver(this, 1)
        )
    }

    private fun addNewRecipient() {
        gcViewModel.addRecipient()
    }

    /**
     * One observer serves both the recipient list and the error event, hence the Any? input.
     */
    class RecipientChangeObserver(private val fragment: GcRecipientFragment) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            when (data) {
                is List<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val recipients = data as List<GiftCardRecipient>?
                    if (!recipients.isNullOrEmpty() && fragment.recipientAdapter.recipients != recipients) {
                        fragment.recipientAdapter.recipients = recipients
                    }
                    // Next is disabled after every list emission.
                    val isFormReady = false
                    fragment.host.setNextEnabled(isFormReady)
                }
                is Event<*> -> {
                    (data.getContentIfNotHandled() as Int?)?.let {
                        fragment.host.setNextEnabled(false)
                    }
                }
            }
        }
    }

    override fun getCurrentPage(): EventTracker.PageType? {
        return EventTracker.PageType.GiftCardRecipientPage
    }
}
