package com.fsn.nds.app.modules.address.v3.view.adapter

import android.view.View

class AddressClickListener(
    val adapter: AddressListAdapter,
    val holder: AddressListAdapter.AddressViewHolder,
    val clickAction: Int
) : View.OnClickListener {

    /**
     * layoutPosition is read at click time, so the current row is used; action 0 (the row) marks
     * it, any other value (its Edit) opens it: the lists' onAddressEdit marks the row and their
     * onAddressSelected opens the edit screen.
     */
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> adapter.addressListener.onAddressEdit(adapter.addresses[holder.layoutPosition])
            else -> adapter.addressListener.onAddressSelected(adapter.addresses[holder.layoutPosition])
        }
    }
}
