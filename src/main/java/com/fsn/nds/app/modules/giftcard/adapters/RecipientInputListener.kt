/*
 * Copies a finished edit from one recipient field into the matching GiftCardRecipient in the
 * adapter's list. The row's position is read when the event arrives, minus 1 for the title row. A
 * contact is stored as either a mobile number or an email, never both.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.text.TextUtils
import com.fsn.nds.app.widgets.widget.input.InputActionListener

/**
 * mode picks the field: 0 is the name, 1 is the contact, and any other value is the message.
 */
class RecipientInputListener(private val adapter: GiftCardRecipientAdapter, private val holder: GiftCardRecipientAdapter.RecipientViewHolder, private val mode: Int) : InputActionListener {
    // Only action 2 writes the entered value back to the recipient
    override fun notifyAction(action: Int, value: String?) {
        when {
            // A null value is stored as an empty string in every branch.
            mode == 0 -> if (action == 2) adapter.recipients[holder.adapterPosition - 1].recipientName = value ?: ""
            mode == 1 -> if (action == 2) {
                val contact = value ?: ""
                // Digits-only input goes to recipientMobile and clears the email; anything else
                // clears the mobile. "+919876543210" or a number with spaces is not digits-only,
                // so it is stored as an email. An empty string counts as digits-only and becomes
                // an empty mobile.
                if (TextUtils.isDigitsOnly(contact)) {
                    adapter.recipients[holder.adapterPosition - 1].recipientMobile = contact
                    adapter.recipients[holder.adapterPosition - 1].recipientEmail = null
                } else {
                    adapter.recipients[holder.adapterPosition - 1].recipientEmail = contact
                    adapter.recipients[holder.adapterPosition - 1].recipientMobile = null
                }
            }
            else -> if (action == 2) adapter.recipients[holder.adapterPosition - 1].message = value ?: ""
        }
    }
}
