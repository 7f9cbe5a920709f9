/*
 * Binds one cart product into a gift item card: image, a size and quantity line, badges,
 * out-of-stock messages and a delivery or promo line. bind stores the product so that the click
 * listener from init reports the item that is currently bound. A product that is out of stock or
 * has minQuantity 13 gets the negative frame, the badge and an error text. Every other product
 * gets a neutral frame and at most one line chosen from promo text, estimated delivery or created
 * date, in that order.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.fsn.nds.databinding.CartGiftItemLayoutV2Binding
import com.fsn.nds.extensions.setForeground
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class ProductItemViewHolder(
    val binding: CartGiftItemLayoutV2Binding,
    val listener: CartItemListener,
    val isSelectable: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context
    private val imageWidth = context.resources.getDimensionPixelSize(R.dimen.cart_product_item_image_width)
    /**
     * Stays null until the first bind, so a click before then reports nothing.
     */
    var item: CartProduct? = null

    init {
        binding.giftActionText.setOnClickListener { item?.let { listener.onItemClick(it) } }
    }


    fun bind(item: CartProduct) {
        this.item = item
        binding.cartItem = item
        binding.showDiscount = isSelectable
        // Uses the same test as the frame and message branch further down, so the badge and the
        // error text always appear together.
        binding.showBadge = item.isOutOfStock || item.minQuantity == 13
        // The image URL is taken for the card's image width, and the image is loaded cropped with
        // the card's corner radius.
        item.getImageAt(imageWidth).let { url ->
            with(ImageLoaderHolder.getImageLoader() as GlideImageLoader) {
                val productImage = binding.imageView
                loadCropped(
                    productImage,
                    url,
                    productImage.context.resources.getDimensionPixelSize(R.dimen.cart_item_corner_radius)
                )
            }
        }

        // An empty or null size name shows as "Free Size".
        val sizeName = item.sizeName.let {
            if (it.isNullOrEmpty()) {
                "Free Size"
            } else {
                it
            }
        }

        val size = context.getString(R.string.cart_product_size_new, sizeName)
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(size)
            // The span starts at offset 5, so the first five characters of the size text keep the
            // default style and the rest get the small subtitle style.
            setSpan(
                TextAppearanceSpanCompat(context, R.style.App_subtitleSmall),
                5, size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val qty = context.getString(R.string.cart_qty_new, item.quantity)
        if (qty.isNotEmpty()) {
            spannableStringBuilder.append("  \u00b7  ")
            // The separator "  ·  " has five characters, the same as "Qty: ", so these spans cover
            // exactly the separator: with a size text of length 15 they run from 15 to 20.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_navy_blue_64)),
                size.length, "Qty: ".length + size.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                TextAppearanceSpanCompat(context, R.style.App_bodySmall),
                size.length,
                "Qty: ".length + size.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Marks where the quantity text begins, so the bold span can be placed relative to it.
            val start = spannableStringBuilder.length
            // Non-breaking spaces keep the quantity on one line
            val qtyString = qty.replace(" ", "\u00a0")
            spannableStringBuilder.append(qtyString)
            // The first three characters of the quantity text stay regular and the rest is bold.
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                start + 3,
                qtyString.length + start,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // When qty is empty, detailText is not assigned here and keeps its earlier text.
            binding.detailText.text =
                spannableStringBuilder
        }


        // Hidden on every bind because holders are reused; without this, an earlier item's
        // delivery text would stay visible when no branch below sets a new one.
        binding.deliveryText.visibility = View.GONE
        if (item.isOutOfStock || item.minQuantity == 13) {
            binding.imageView.setForeground(R.drawable.bg_rounded_negative)

            // A non-empty seller error message wins; otherwise the text is chosen by minQuantity,
            // 6 and 13 each having their own string and any other value showing the out-of-stock
            // text.
            binding.oosText.text = item.sellerInfo?.getErrorMessage().takeIf {
                !it.isNullOrEmpty()
            } ?: when (item.minQuantity) {
                6 -> {
                    context.getString(R.string.inadequate_qty)
                }

                13 -> {
                    context.getString(R.string.cart_error_message_non_serviceable)
                }

                else -> {
                    context.getString(R.string.oos)
                }
            }
        } else {
            binding.imageView.setForeground(R.drawable.bg_rounded_light_grey)

            val promoText = item.promoText
            if (promoText.isNullOrEmpty()) {
                // Estimated delivery is checked before created date, so the created date is used
                // only when no delivery time is set.
                if (item.estimatedDelivery > 0 || item.createdAt > 0) {
                    if (item.estimatedDelivery > 0) {
                        binding.deliveryText.text = context.getString(
                            R.string.cart_estimated_delivery,
                            AppUtils.formatTimestamp("dd MMM", item.estimatedDelivery)
                        )
                        binding.deliveryText.visibility = View.VISIBLE
                    } else if (item.createdAt > 0) {
                        // createdAt is multiplied by 1000 before formatting, while
                        // estimatedDelivery is passed as it is; the line is shown only when
                        // daysSince returns more than zero.
                        val formatDate =
                            AppUtils.formatTimestamp("dd MMM, yyyy", item.createdAt.times(1000))
                        val days = AppUtils.daysSince(formatDate)
                        if (days > 0) {
                            binding.deliveryText.text =
                                context.resources.getQuantityString(
                                    R.plurals.usually_ships_in,
                                    days,
                                    days
                                )
                            binding.deliveryText.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                binding.deliveryText.text = promoText
                binding.deliveryText.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
