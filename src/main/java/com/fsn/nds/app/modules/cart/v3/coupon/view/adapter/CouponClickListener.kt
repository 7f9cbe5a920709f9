/*
 * Turns a click on a coupon row into an Action sent to the adapter's onAction. The adapter, the
 * row's view holder and a type code are fixed at construction. On each click the holder's current
 * binding position is mapped through availableIndex into availableCoupons, and the type then picks
 * which Action to send.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon

class CouponClickListener : View.OnClickListener {
    val adapter: CouponListAdapter
    val viewHolder: CouponListAdapter.DeltaCouponViewHolder
    val type: Int

    constructor(
        adapter: CouponListAdapter,
        viewHolder: CouponListAdapter.DeltaCouponViewHolder,
        type: Int
    ) {
        this.adapter = adapter
        this.viewHolder = viewHolder
        this.type = type
    }

    override fun onClick(view: View) {
        // A holder that is being removed or is not yet bound reports NO_POSITION, so the click is
        // ignored before any coupon lookup.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val coupon: Coupon =
            adapter.availableCoupons.get(adapter.availableIndex(viewHolder.bindingAdapterPosition))

        // Types 1 and 3 both send Copy with 0 as its second value, type 0 sends ViewOffers and
        // type 2 sends ViewDetails. Any other type sends ViewOffers only when isApplicable is
        // exactly true, so a null value counts as not applicable.
        when (type) {
            VIEW_OFFERS -> adapter.onAction(
                Action.ViewOffers(
                    coupon,
                    viewHolder.bindingAdapterPosition
                )
            )

            COPY_COUPON_OFFERS -> adapter.onAction(Action.Copy(coupon, 0))
            VIEW_DETAILS_COUPON_OFFERS -> adapter.onAction(
                Action.ViewDetails(
                    coupon,
                    Action.Source.CouponList
                )
            )

            COPY_COUPON -> adapter.onAction(Action.Copy(coupon, 0))
            else -> if (coupon.isApplicable == true) {
                adapter.onAction(
                    Action.ViewOffers(
                        coupon,
                        viewHolder.bindingAdapterPosition
                    )
                )
            }
        }
    }

    companion object {
        private const val VIEW_OFFERS = 0
        private const val VIEW_DETAILS_COUPON_OFFERS = 2
        private const val COPY_COUPON_OFFERS = 1
        private const val COPY_COUPON = 3
    }
}
