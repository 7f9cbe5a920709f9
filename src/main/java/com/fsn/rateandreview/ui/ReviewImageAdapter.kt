/*
 * Lists a review's images as thumbnails, capped at nine cells. When maxCount exceeds 8, the ninth
 * cell, at position 8, is a "+N more" footer. Each holder calls the open bindItemLayout hook from
 * its init block, so subclasses can resize views as they are created. Images load through
 * ImageLoaders, with a placeholder colour cycled by position. Clicks on both image and footer
 * cells go to ClickDispatcher with the onImageClick callback.
 */
package com.fsn.rateandreview.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoaders
import com.fsn.imageloader.ScaleType
import com.fsn.payments.main.adapter.ClickDispatcher
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.utils.common.PlaceholderColors
import kotlin.math.abs

open class ReviewImageAdapter(
    private val list: List<ReviewImage>,
    private val maxCount: Int,
    private val placeholderHandler: PlaceholderColors,
    private val onImageClick: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * bindItemLayout receives only the image view, not the row root, and runs during construction,
     * before any binding.
     */
    inner class ImageViewHolder(
        parent: ViewGroup,
        val placeholderHandler: PlaceholderColors
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(AppResources.Layout.row_pdp_review_image_, parent, false)
    ) {
        init {
            bindItemLayout(itemView.findViewById(AppResources.Id.iv_reviews_))
        }
    }

    inner class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(AppResources.Layout.row_pdp_review_image_footer, parent, false)
    ) {
        init {
            bindItemLayout(itemView)
        }
    }

    open fun bindItemLayout(view: View) {
        // default implementation
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder can map them back. Position 8 is
     * always the footer whenever it exists.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 8 -> AppResources.Layout.row_pdp_review_image_footer
            position < list.size -> AppResources.Layout.row_pdp_review_image_
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Example: 12 images with maxCount 15 give 9 cells (8 images and the footer). 5 images with
     * maxCount 5 give 5. Any list with maxCount 0 gives none.
     */
    override fun getItemCount(): Int {
        return when {
            maxCount > 8 -> if (list.size > 9) 9 else list.size
            maxCount == 0 -> 0
            else -> list.size
        }
    }

    /**
     * Example: with 3 placeholder colours, position 7 uses colour index 1. The colour list must be
     * non-empty, or the modulo throws ArithmeticException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            val currentItem = list[position]
            ImageLoaders.getInstance()
                .loadImage(
                    holder.itemView.findViewById<AppCompatImageView>(AppResources.Id.iv_reviews_),
                    currentItem.imageUrl,
                    holder.placeholderHandler.placeholderColors[holder.adapterPosition % holder.placeholderHandler.placeholderColors.size],
                    holder.placeholderHandler.placeholderColors[holder.adapterPosition % holder.placeholderHandler.placeholderColors.size],
                    Bitmap.CompressFormat.PNG,
                    ScaleType.FitCenter
                )
            // Clips the image to the outline of the container's background, so a shaped background
            // shapes the picture too.
            holder.itemView.findViewById<LinearLayout>(AppResources.Id.ll_image_review).clipToOutline = true
            holder.itemView.setOnClickListener(ClickDispatcher(6, onImageClick, holder))
        } else {
            val footerHolder = holder as FooterViewHolder
            // With maxCount 15 and 9 cells, this shows "+7" then "more" on a new line. abs keeps
            // the count non-negative.
            footerHolder.itemView.findViewById<TextView>(AppResources.Id.tv_footer).text = "+${abs(maxCount - (itemCount - 1))}\nmore"
            footerHolder.itemView.setOnClickListener(ClickDispatcher(5, onImageClick, footerHolder))
        }
    }

    /**
     * Unknown view types fall back to an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == AppResources.Layout.row_pdp_review_image_footer -> FooterViewHolder(parent)
            viewType == AppResources.Layout.row_pdp_review_image_ -> ImageViewHolder(parent, placeholderHandler)
            else -> ImageViewHolder(parent, placeholderHandler)
        }
    }
}
