/*
 * Observes two LiveData sources for GcRecipientFragment, selected by observerType. Type 0 takes a
 * new recipient list and rebinds the whole adapter to it. Any other type takes a one-shot Event
 * holding a recipient index, marks that recipient focused, scrolls the list to its row and redraws
 * that row.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.GiftCardRecipient

class RecipientChangeObserver(
    val fragment: GcRecipientFragment,
    val observerType: Int
) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val recipients = value as List<GiftCardRecipient>?
                val adapter = fragment.recipientAdapter
                // A null list is ignored, so the adapter keeps its previous recipients.
                if (recipients != null) {
                    adapter.recipients = recipients
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val event = value as Event<*>
                // An event that was already handled yields null, which becomes -1 and skips the
                // focus step, so each index is acted on once.
                val index = event.getContentIfNotHandled() as Int? ?: -1
                if (index > -1) {
                    fragment.recipientAdapter
                    // The adapter's first row is not a recipient, so positions are shifted by one
                    val position = index + 1
                    // focusedPosition gets the recipient index itself, while scrolling and
                    // notifying use the shifted row: index 2 focuses recipient 2 and updates row
                    // 3.
                    fragment.recipientAdapter.focusedPosition = index
                    fragment.view?.findViewById<RecyclerView>(R.id.rvList)?.smoothScrollToPosition(position)
                    fragment.recipientAdapter.notifyItemChanged(position)
                }
            }
        }
    }
}
