package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.objects.User
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.address.v2.model.AddressItem

class AddressViewHolder(inflater: LayoutInflater, parent: ViewGroup, val listener: AddressActions?) :
  RecyclerView.ViewHolder(
    inflater.inflate(
      R.layout.layout_cart_address_v3,
      parent,
      false
    )
  ) {
  init {
    // Shown only when a listener exists; with null, taps would have nowhere to go.
    itemView.findViewById<AppCompatButton>(ResourceIds.ViewIds.btn_change_address).visibility =
      if (listener != null) View.VISIBLE else View.GONE
  }

  /**
   * The button reads "change address" for a guest, who edits the one address shown, and "change or
   * add address" for a signed-in user, who goes to the address list.
   */
  fun onChangeAddressClicked(user: User, address: AddressItem) {
    if (user.isGuestUser()) {
      listener?.onAddressSelected(address)
    } else {
      listener?.onChangeAddress()
    }
  }

  /**
   * Callbacks from the address card: open the change flow, or report a chosen address.
   */
  interface AddressActions {
    fun onChangeAddress()
    fun onAddressSelected(addressItem: AddressItem)
  }
}
