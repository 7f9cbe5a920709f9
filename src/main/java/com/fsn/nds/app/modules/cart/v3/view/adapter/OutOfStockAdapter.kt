/*
 * Lists out-of-stock cart products as dimmed cards with image, title and subtitle, and reports
 * taps on a card's image. Each holder gets a lambda at creation that forwards to onItemClick, and
 * it stores the product it is bound to. A tap therefore passes the currently bound product to
 * whatever onItemClick holds at that moment.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.databinding.CardInfoBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer

class OutOfStockAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CartProduct>? = null
    /**
     * Read at tap time rather than at holder creation, so it may be assigned or replaced after
     * rows exist; while it is null, taps do nothing.
     */
    var onItemClick: ((CartProduct) -> Unit)? = null
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class OutOfStockViewHolder(
        val binding: CardInfoBinding,
        val onClick: ((CartProduct) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Pixel size of dimen_48, read once per holder and passed to the URL optimizer.
         */
        val imageSize: Int = itemView.resources.getDimensionPixelSize(R.dimen.dimen_48)
        /**
         * Set on each bind and null until the first bind, so a tap before then is ignored.
         */
        var item: CartProduct? = null

        init {
            binding.cardImg.setOnClickListener {
                item?.let { onClick.invoke(it) }
            }
        }
    }

    fun onBindViewHolder(holder: OutOfStockViewHolder, position: Int) {
        // items is non-null whenever a position is bound, since getItemCount returns 0 otherwise.
        val item: CartProduct? = items?.get(position)
        if (item != null) {
            holder.item = item
            val hasImage: Boolean = item.imageUrl.isNotEmpty()
            // placeholder_n serves as both the loading and the error drawable; a null optimized
            // URL is passed as an empty string.
            with(holder.binding) {
                // With an empty URL the loader is not called, and the icon shows the placeholder.
                if (hasImage) {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadTransformed(
                        cardLink,
                        RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(
                            holder.imageSize,
                            item.imageUrl
                        ) ?: "",
                        R.drawable.placeholder_n,
                        R.drawable.placeholder_n,
                        root.context.resources.getDimensionPixelSize(R.dimen.cart_item_oos_label_vertical_margin)
                    );
                } else {
                    cardLink.setImageResource(R.drawable.placeholder_n)
                }
                // Every bind applies alpha 0.36, whether or not an image was loaded.
                cardLink.alpha = 0.36f
                cardValue.text = item.title
                cardTitle.text = item.subTitle
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as OutOfStockViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<CardInfoBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_oos_view,
                parent,
                false
            )
        // Captures the adapter, not the current onItemClick value, so later assignments take
        // effect.
        val onClick: (CartProduct) -> Unit = { product ->
            onItemClick?.invoke(product)
        }

        return OutOfStockViewHolder(binding, onClick)
    }
}
