package com.fsn.nds.app.modules.giftcard.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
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
     * This stays -1 until a contact row is tapped. selectContact sets it before launching, because
     * the picker callback reads it.
     */
    var selectedIndex = -1

    /**
     * This is lazy so requireActivity is called only on first use, after attach. After a pick, it
     * forwards the mobile number of the recipient at selectedIndex.
     */
    private val contactPicker by lazy {
        ContactPicker(requireActivity()) {
            onRecipientInfoChanged(selectedIndex, false)
        }
    }

    // Opens the contact picker once the contacts permission is granted
    val contactPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                contactPickerLauncher.launch(contactPicker.getContactIntent())
            }
        }

    /**
     * Launchers are registered as property initialisers, so they exist before the fragment starts,
     * as registerForActivityResult requires.
     */
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                contactPicker.onContactPicked(result.data?.data)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class has set up the list and observers. A later list emission
        // turns Next off again.
        host.setNextEnabled(true)
    }

    override fun setupList() {
        val recipients = mutableListOf<GiftCardRecipient>()
        // Without a configured limit, only one recipient is allowed.
        val multiPurchaseLimit = gcViewModel.giftcard?.purchaseInfo?.multiPurchaseLimit ?: 1
        recipientAdapter = com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter(
            recipients = recipients,
            multiPurchaseLimit = multiPurchaseLimit
        )

        view?.findViewById<RecyclerView>(R.id.rvList)?.run {
            adapter = recipientAdapter
            layoutManager = LinearLayoutManager(context)
        }

        recipientAdapter.listener = object : GiftCardRecipientAdapter.AdapterInteractionListener {
            override fun onRecipientAdded(index: Int) {
                addNewRecipient()
            }

            override fun onRecipientRemoved(index: Int) {
                removeRecipient(index)
            }

            override fun onContactSelected(index: Int) {
                selectContact(index)
            }

            override fun onTextChanged(index: Int) {
                onRecipientInfoChanged(index, true)
            }
        }


        // An empty recipient is added only when none exist, so entries made earlier survive a
        // return to this page.
        val recSize = gcViewModel.recipientsLiveData?.value?.size ?: 0
        if (recSize == 0) {
            addNewRecipient()
        }
    }

    override fun observeViewModel() {
        gcViewModel.recipientsLiveData?.observe(viewLifecycleOwner,
            com.fsn.nds.app.modules.giftcard.fragments.GcRecipientFragment.RecipientChangeObserver(
                this
            )
        )
        gcViewModel.recipientsErrorEvent?.observe(
            viewLifecycleOwner,
            com.fsn.nds.app.modules.giftcard.fragments.GcRecipientFragment.RecipientChangeObserver(
                this
            )
        )
    }

    private fun addNewRecipient() {
        gcViewModel.addRecipient()
    }

    private fun selectContact(index: Int) {
        selectedIndex = index

        // Below API 23 the contacts permission is granted at install, so no runtime request is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null context gives null, not false, so it falls through to launching the picker
            // directly.
            if (context?.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    ?.equals(PackageManager.PERMISSION_GRANTED) == false) {
                contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            } else {
                contactPickerLauncher.launch(contactPicker.getContactIntent())
            }
        } else {
            contactPickerLauncher.launch(contactPicker.getContactIntent())
        }
    }

    private fun removeRecipient(index: Int) {
        gcViewModel.removeRecipient(index)
    }

    /**
     * true pushes the edited recipient to the view model; false passes the picked contact's mobile
     * number.
     */
    private fun onRecipientInfoChanged(index: Int, updatedRecipient: Boolean) {
        if (updatedRecipient) {
            gcViewModel.updateRecipient(index, recipientAdapter.recipients[index], false)
        } else {
            gcViewModel.addSenderContactNumber(recipientAdapter.recipients[index].mobileNumber)
        }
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
                    (data.getContentIfNotHandled() as com.fsn.payments.infrastructure.data.parsers.result.ErrorInfo?)?.let {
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
