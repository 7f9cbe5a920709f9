package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

/** Disables the coupon item and fades its content; the received value is not used. */
class DisableViewsAction(val holder: CouponListAdapter.BaseCouponViewHolder) :
    (Long) -> Unit {
    /**
     * The argument is ignored. Nothing here re-enables the views or resets the alpha, so a reused
     * holder keeps this state until something else restores it.
     */
    override fun invoke(task: Long) {
        holder.itemView.isEnabled = false
        holder.binding.applyButton.isEnabled = false
        holder.binding.couponCodeText.isEnabled = false
        holder.binding.viewDetailsText.isEnabled = false
        holder.binding.copyCodeText.isEnabled = false
        holder.binding.contentLayout.alpha = 0.44f
    }
}
