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
        holder.binding.btnAction.isEnabled = false
        holder.binding.txtCode.isEnabled = false
        holder.binding.txtDescription.isEnabled = false
        holder.binding.txtDeltaCode.isEnabled = false
        holder.binding.layoutCoupon.alpha = 0.44f
    }
}
