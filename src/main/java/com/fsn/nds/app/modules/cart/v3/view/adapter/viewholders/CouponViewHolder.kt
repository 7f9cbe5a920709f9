/*
 * Holder for a checkbox row that reports each checkbox tap to a listener, passing a value of 0 and
 * the holder's adapter position.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Reward
import com.fsn.nds.databinding.CheckBoxLayoutBinding

class CouponViewHolder(
    val binding: CheckBoxLayoutBinding,
    listener: CouponSliderListener
) : RecyclerView.ViewHolder(binding.root) {

    interface CouponSliderListener {
        fun onValueChanged(percent: Float, position: Int)
    }

    var coupon: Reward? = null;

    init {
        binding.checkBox.setOnClickListener {
            // bindingAdapterPosition may be RecyclerView.NO_POSITION (-1) when the holder is not
            // bound.
            listener.onValueChanged(0f, bindingAdapterPosition)
        }
    }

}
