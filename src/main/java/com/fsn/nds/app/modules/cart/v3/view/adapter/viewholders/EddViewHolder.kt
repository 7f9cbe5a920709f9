/*
 * Holds a status binding, a retry listener and an enabled flag for one list row; it wires up no
 * views or callbacks itself.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.RetryListener
import com.fsn.nds.databinding.LottieStatusBinding

class EddViewHolder(
    val binding: LottieStatusBinding,
    val cartEDDActionListener: RetryListener,
    val isEnabled: Boolean
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }

}
