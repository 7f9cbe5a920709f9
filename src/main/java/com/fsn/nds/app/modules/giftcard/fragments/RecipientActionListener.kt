/*
 * Reacts to events from the recipient list adapter on GcRecipientFragment: it logs form and
 * contact-picker analytics, opens the contact picker or first asks for contacts permission, adds
 * recipients through the view model, and removes them. Contact details come back through
 * ContactPickerResultCallback, which reads the selectedIndex stored here.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter

class RecipientActionListener(val fragment: GcRecipientFragment) : GiftCardRecipientAdapter.RecipientEventListener {

    override fun onRecipientsChanged() {
        // The cast throws if the fragment's lazyValue does not hold a String.
        MixpanelEvents.trackEventAtLocation(
            event = "form_track",
            location = fragment.lazyValue.value as String
        )
    }

    override fun onContactListRequested(position: Int) {
        // Stored before either launch because the picker result is written to the recipient at
        // this index.
        fragment.selectedIndex = position

        // Without permission, the permission launcher's result later opens the same picker intent
        // once access is granted.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // permission granted
            val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            fragment.contactPickerLauncher.launch(contactPickerIntent)
        } else {
            // request permission
            fragment.contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }

        MixpanelEvents.trackEventAtLocation(
            event = "choose_from_contacts_clicked",
            location = fragment.lazyValue.value as String
        )
    }

    override fun onAddRecipient() {
        fragment.gcViewModel.addRecipient()
    }

    override fun onRecipientRemoved(position: Int) {
        val viewModel = fragment.gcViewModel
        val recipients = viewModel.recipients
        // removeAt throws if position is outside the list.
        recipients.removeAt(position)

        // Update the list
        viewModel.recipientsLiveData.setValue(recipients)
    }
}
