package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.EddListener
import com.fsn.nds.databinding.LottieStatusBinding2

/**
 * Cart row 18 (delivery date by pincode, PincodeBinding): stores the binding, the EDD listener and the
 * revamp flag; the adapter binds the views.
 */
class EddPincodeViewHolder(
    val binding: LottieStatusBinding2,
    val listener: EddListener?,
    val isRevampEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun onChangePincodeClicked() {
        listener?.onChangePincodeClicked()
    }
}
