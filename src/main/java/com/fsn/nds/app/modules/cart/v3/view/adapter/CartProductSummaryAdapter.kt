/*
 * Shows a compact row per cart product with its image, title, delivery message and a quantity
 * badge. The adapter creates a single holder type, so the generic onBindViewHolder casts and
 * forwards to the typed overload, which reads the product at that position from products.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.EDDProductItems
import com.fsn.nds.databinding.IconTextsBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer

class CartProductSummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every element must be an EDDProductItems, since binding casts it; while this is null the
     * list shows no rows.
     */
    var products: ArrayList<Any>? = null

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    class CartProductSummaryViewHolder(val binding: IconTextsBindingBase) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Pixel width, read once per holder, that sizes the image URL requested from the
         * optimizer.
         */
        val imageWidth: Int
        init {
            val imageWidth = itemView.resources.getDimensionPixelSize(R.dimen.cart_x_small_product_item_image_width)
            this.imageWidth = imageWidth
        }
    }

    fun onBindViewHolder(holder: CartProductSummaryViewHolder, position: Int) {
        // products is non-null here because getItemCount returns 0 while it is null, so no
        // position gets bound.
        val product = products!![position] as EDDProductItems
        // A null or empty image URL skips the load; if the optimizer returns null, an empty string
        // is passed on instead.
        if (!TextUtils.isEmpty(product.image)) {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(holder.binding.iconView, RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(holder.imageWidth, product.image) ?: "")
        }
        holder.binding.valueView.setText(product.title)
        holder.binding.titleView.setText(product.eddMsg)
        val quantityLabel = holder.binding.subtitleView
        val quantity = product.quantity
        // A quantity of 3 shows "x3"; a quantity of 1 or less hides the badge, and GONE frees its
        // space.
        if (quantity > 1) {
            quantityLabel.visibility = View.VISIBLE
            quantityLabel.text = String.format("x%d", quantity)
        } else {
            quantityLabel.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as CartProductSummaryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<IconTextsBindingBase>(
            LayoutInflater.from(parent.getContext()),
            R.layout.cart_v3_product_summary_item_view,
            parent,
            false
        )
        return CartProductSummaryViewHolder(binding)
    }
}
