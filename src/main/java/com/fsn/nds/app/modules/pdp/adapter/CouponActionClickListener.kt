/*
 * Turns a tap on an OfferAdapter coupon row into an Action sent to owner.onAction, choosing the
 * action by the actionType fixed at construction. Every branch reads the offer at the holder's
 * current binding position from owner.offers, converts it with convertToTypeCoupon and sends that
 * position, so the action follows the row as it is bound now.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.view.View
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.objects.PDPOffer

internal class CouponActionClickListener(
    private val owner: OfferAdapter,
    private val holder: OfferAdapter.CouponViewHolder,
    private val actionType: Int

) : View.OnClickListener {
    override fun onClick(view: View) {
        // A holder that is being removed or not yet laid out has no position, and indexing offers
        // with NO_POSITION (-1) would throw, so the tap is dropped.
        if (holder.bindingAdapterPosition == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        when (actionType) {
            0 -> {
                // The entry must be a PDPOffer or the cast throws; types 0 and 1 both send Copy.
                val payload = owner.offers[holder.bindingAdapterPosition] as PDPOffer
                val coupon = payload.convertToTypeCoupon()
                owner.onAction(
                    Action.Copy(
                        coupon,
                        holder.bindingAdapterPosition
                    )
                )

            }

            1 -> {
                val payload = owner.offers[holder.bindingAdapterPosition] as PDPOffer
                val coupon = payload.convertToTypeCoupon()
                owner.onAction(
                    Action.Copy(
                        coupon,
                        holder.bindingAdapterPosition
                    )
                )
            }

            2 -> {
                val payload = owner.offers[holder.bindingAdapterPosition] as PDPOffer
                 // ViewOffers is sent only when the status is exactly NON_APPLICABLE and
                 // viewProducts is true; a null couponDetails or null viewProducts returns early.
                 if (!payload.couponDetails?.status.equals("NON_APPLICABLE") || payload.viewProducts != true) {
                     return
                 }
                val coupon = payload.convertToTypeCoupon()
                owner.onAction(
                    Action.ViewOffers(
                        coupon,
                        holder.bindingAdapterPosition
                    )
                )
            }

            else -> {
                // Any type other than 0, 1 or 2 opens the coupon details.
                val payload = owner.offers[holder.bindingAdapterPosition] as PDPOffer
                val coupon = payload.convertToTypeCoupon()
                owner.onAction(
                    Action.ViewDetails(
                        coupon,
                        position = holder.bindingAdapterPosition
                    )
                )
            }
        }
    }
}
