/*
 * Sends the contact-list button and delete icon clicks of a recipient row to the adapter's
 * listener, turning the row's current adapter position into a recipient index.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.view.View

class RecipientClickListener(private val adapter: GiftCardRecipientAdapter, private val holder: GiftCardRecipientAdapter.RecipientViewHolder, private val action: Int) : View.OnClickListener {
    /**
     * Action 0 asks for the contact list; any other value removes. Subtracting 1 skips the title
     * row, so adapter position 1 is recipient 0.
     */
    override fun onClick(v: View?) {
        if (action == 0) {
            adapter.listener?.onContactListRequested(holder.adapterPosition - 1)
        } else {
            adapter.listener?.onRecipientRemoved(holder.adapterPosition - 1)
        }
    }
}
