/*
 * Shows the cart's coupons as cards, each with an Apply or Applied button, followed by one card
 * that leads to more coupons. getItemCount, getItemViewType and binding all read the coupons field
 * directly, and so does CouponClickListener, which turns clicks into Action values passed to
 * onActionClick. Each card's listener is built with its holder and looks up the coupon from the
 * holder's position at click time. After replacing coupons, the caller has to notify the adapter
 * itself.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.databinding.ButtonIconTextBaseBinding
import com.fsn.nds.databinding.EmptyBinding

class CouponAdapter(
    val onActionClick: (action: Action) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the view. The item count and view types are derived
     * from it on every call.
     */
    var coupons: List<Coupon> = listOf()
    private val VIEW_TYPE_COUPON = 2
    private val VIEW_TYPE_MORE = 3

    // At most three coupons are shown, followed by one "view more" item
    override fun getItemCount(): Int {
        return when {
            coupons.isEmpty()       -> 0
            // With five coupons the count is 4: positions 0 to 2 are coupons and position 3 is the
            // more item. With two coupons it is 3, and position 2 is the more item. An empty list
            // gives no items, not even the more item.
            coupons.size >= 3       -> 4
            else                    -> coupons.size + 1
        }
    }

    /**
     * Position equal to coupons.size catches lists shorter than three, and position 3 catches
     * longer ones, matching the counts above. For exactly three coupons, both point at position 3.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        coupons.size,
        3       -> VIEW_TYPE_MORE
        else    -> VIEW_TYPE_COUPON
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_COUPON) {

            // The cast holds because onCreateViewHolder builds a CouponViewHolder for
            // VIEW_TYPE_COUPON. The more item is never bound, since its view holds no data.
            holder as CouponAdapter.CouponViewHolder

            coupons[position]?.let {

                holder.binding.apply {

                    titleText.text = "(${it.couponCode})"

                    // A non-null discount is shown as a currency sign, the amount and the word
                    // off. Without one, offerText is shown as given.
                    it.discount?.let {
                        footerText.text = "\u20B9${coupons[position].discount} off"
                    } ?: run {
                        footerText.text = coupons[position].offerText
                    }

                    subtitleText.text = coupons[position].description

                    // Both branches set padding, color, text and listener, because a recycled
                    // holder keeps the values of the coupon it showed before.
                    if (coupons[position].couponApplied) {

                        // The end padding is 10dp for Applied and 15dp for Apply, taken from the
                        // holder's precomputed values. The other three sides are set to 0.
                        button.setPadding(0, 0, holder.appliedPadding, 0)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.kelly_green))
                        button.text = "Applied"
                        // Code 0 is not 1, so tapping Applied opens the coupon's details instead
                        // of applying it again. Code 1 below applies the coupon.
                        button.setOnClickListener(CouponClickListener(this@CouponAdapter, holder, 0))

                    } else {

                        button.setPadding(0, 0, holder.defaultPadding, 0)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.secondaryBrand))
                        button.text = "Apply"
                        button.setOnClickListener(CouponClickListener(this@CouponAdapter, holder, 1))

                    }

                    icon.setImageResource(
                        if (coupons[position].couponApplied)
                            R.drawable.drawable_coupon_applied_bg
                        else
                            R.drawable.drawable_coupon_bg
                    )
                }

            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COUPON -> CouponViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_coupon_cart,
                    parent,
                    false
                )
            )
            else -> MoreCouponsViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_view_more_coupons,
                    parent,
                    false
                )
            )
        }
    }

    inner class MoreCouponsViewHolder(
        binding: EmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {

            // This overrides the width from the inflated layout params, which exist because the
            // view was inflated against parent. The card takes three quarters of
            // AppUtils.screenWidth.
            itemView.layoutParams.width = (AppUtils.screenWidth * 0.75).toInt()

            binding.root.setOnClickListener(ClickHandler(this@CouponAdapter, 20))

        }

    }

    inner class CouponViewHolder(
        val binding: ButtonIconTextBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Pixel paddings for the button, computed once per holder rather than on every bind.
         */
        val appliedPadding = AppUtils.dpToPx(10)
        val defaultPadding = AppUtils.dpToPx(15)

        init {

            itemView.layoutParams.width = (AppUtils.screenWidth * 0.75).toInt()

            // Code 2 means a tap on the card itself opens the coupon's details through
            // CouponClickListener.
            binding.root.setOnClickListener(CouponClickListener(this@CouponAdapter, this, 2))

        }

    }

}
