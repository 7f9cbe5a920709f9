/*
 * Handles two kinds of activity results for the gift card recipient screen, chosen by
 * callbackType. Type 0 receives the contacts permission answer and, if it was granted, opens the
 * phone contact picker. Any other type receives the picker result, reads the number and display
 * name from the chosen contact, and writes them into the recipient at fragment.selectedIndex,
 * which must already be set when the picker is launched.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.loader.content.CursorLoader

class ContactPickerResultCallback(
    val fragment: GcRecipientFragment,
    val callbackType: Int
) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(output: Any?) {
        when (callbackType) {
            // The output is cast to Boolean, so this callback must only be registered with a
            // launcher whose result is a Boolean.
            0 -> {
                // Contacts permission result
                val granted = output as Boolean
                if (granted) {
                    val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    // Restricting the type to phone entries makes the returned URI point at a
                    // phone row, which has the NUMBER and DISPLAY_NAME columns read below.
                    contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    fragment.contactPickerLauncher.launch(contactPickerIntent)
                }
            }
            else -> {
                val result = output as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val contactUri = result.data?.data
                    if (contactUri != null) {
                        val loader = CursorLoader(fragment.requireContext(), contactUri, null, null, null, null)
                        // loadInBackground is called directly here, so the query runs on the
                        // thread that delivers the result rather than through a loader manager.
                        val cursor = loader.loadInBackground()

                        // The finally block closes the cursor whether or not it has a row and even
                        // if reading it throws.
                        try {
                        if (cursor?.moveToFirst() == true) {
                            val mobileNumber =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            val name =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                            // Keeps only digits and then the last ten of them, dropping any
                            // country prefix: "+1 (555) 010-2233" becomes "15550102233" and then
                            // "5550102233".
                            val tenDataMobileNumber = mobileNumber.replace("[^0-9]+".toRegex(), "")
                            val finalTenDataMobileNumber = tenDataMobileNumber.takeLast(10)

                            val recipient =
                                fragment.gcViewModel.recipientsLiveData?.value?.get(fragment.selectedIndex)!!
                            recipient.recipientMobile = finalTenDataMobileNumber
                            recipient.recipientName = name
                            // The adapter's first row is not a recipient, so the row for recipient
                            // i is i + 1.
                            fragment.recipientAdapter.notifyItemChanged(fragment.selectedIndex + 1)
                        }
                        } finally {
                            cursor?.close()
                        }
                    }
                }
            }
        }
    }

}
