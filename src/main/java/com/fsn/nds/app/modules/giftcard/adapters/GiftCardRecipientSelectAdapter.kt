/*
 * Shows gift card purchase records as a list of recipient names and reports which one the user
 * taps. Each row is inflated in onCreateViewHolder, and onBindViewHolder sets its name text from
 * the same list that getItemCount counts. A click listener, attached once per holder, passes the
 * record at the holder's current position to the callback given to the constructor.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo

class GiftCardRecipientSelectAdapter(
    recipientList: ArrayList<GiftCardPurchasedInfo>,
    selectedRecipient: (GiftCardPurchasedInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's list is stored by reference, not copied, so the row count and the tapped
     * record follow that list.
     */
    private val recipients: List<GiftCardPurchasedInfo> = recipientList
    private val onRecipientSelected: (GiftCardPurchasedInfo) -> Unit = selectedRecipient

    inner class RecipientViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(R.layout.list_item_gc_share_recipient, parent, false)
        ) {

        init {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.txtRecipientName).setOnClickListener {
                // absoluteAdapterPosition is read at click time rather than captured in init,
                // because a holder is reused for different positions as rows are recycled.
                onRecipientSelected(recipients[absoluteAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecipientViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecipientViewHolder.
        with(holder as RecipientViewHolder) {
            val recipient = recipients[position]
            itemView.findViewById<TextView>(ResourceIds.ViewIds.txtRecipientName).text = recipient.recipientName
        }
    }

    override fun getItemCount(): Int = recipients.size
}
