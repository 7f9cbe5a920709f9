/*
 * Copies a finished edit from the sender form into the adapter's sender object, shows the field's
 * error if it has one, and reports a boolean to the adapter's validator. Unlike the recipient
 * contact, the sender contact is stored as typed, with no mobile or email split.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext

/**
 * mode 0 handles the name field and any other value handles the contact field.
 */
class SenderInputListener(private val adapter: GiftCardSenderAdapter, private val holder: GiftCardSenderAdapter.SenderViewHolder, private val mode: Int) : InputActionListener {
    // Only action 2 stores the value and reports the field's validation state
    override fun notifyAction(action: Int, value: String?) {
        if (mode == 0) {
            if (action == 2) {
                adapter.sender.name = value ?: ""
                // The field's error display is updated before the result is reported, and the
                // value showErrorIfAny returns is not used.
                holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderName).showErrorIfAny()
                // The first argument is always null. The second is true when the field has no
                // validation rule, or else when its error flag is true.
                adapter.validator?.onResult(null, holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderName).validation == null || holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderName).error)
            }
        } else {
            if (action == 2) {
                // A null value becomes an empty string, the same as in the name branch.
                adapter.sender.contact = value ?: ""
                holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).showErrorIfAny()
                adapter.validator?.onResult(null, holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).validation == null || holder.itemView.findViewById<NFEdittext>(ViewIds.edSenderEmailOrNumber).error)
            }
        }
    }
}
