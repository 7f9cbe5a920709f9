/*
 * Shows review images in a paged grid. The paging base class takes the diff callback and a retry
 * hook, and it creates and binds cells through the two overrides here. Each bound cell loads its
 * image and passes its position to the click handler. Retry calls the fragment's type 0 provider,
 * which cancels the view model's requests.
 */
package com.fsn.rateandreview.ui.review_gallery

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoaders
import com.fsn.imageloader.ScaleType
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.paging.ReviewPagingAdapter
import com.fsn.rateandreview.utils.common.PlaceholderColors

class ReviewImageAdapter(retry: FragmentLazyProvider, itemClick: FragmentItemClickHandler) :
    ReviewPagingAdapter<ReviewImage>(diffCallback, { retry() }) {

    private val itemClick: (Int) -> Unit = itemClick

    companion object {
        /**
         * Shared by every adapter instance; the callback holds no fields, so sharing it carries no
         * state.
         */
        val diffCallback = DiffCallback()
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = holder as ImageViewHolder
        val item = getItem(position)
        imageHolder.bind(item, itemClick)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(parent, PlaceholderColors())
    }

    class DiffCallback : DiffUtil.ItemCallback<ReviewImage>() {
        override fun areItemsTheSame(oldReview: ReviewImage, newReview: ReviewImage): Boolean {
            // Identity is the URL alone, so two images with the same URL count as one item even
            // when they belong to different reviews.
            return oldReview.imageUrl == newReview.imageUrl
        }

        override fun areContentsTheSame(oldReview: ReviewImage, newReview: ReviewImage): Boolean {
            return oldReview == newReview
        }
    }

    class ImageViewHolder constructor(parent: ViewGroup, val placeholderHandler: PlaceholderColors) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(AppResources.layout.item_grid_image, parent, false)
        ) {

        fun bind(
            reviewImage: ReviewImage?,
            itemClick: (Int) -> Unit
        ) {
            ImageLoaders.getInstance().loadImage(
                itemView.findViewById<AppCompatImageView>(AppResources.id.img), reviewImage?.imageUrl,
                placeholderHandler.placeholderColors[adapterPosition % placeholderHandler.placeholderColors.size],
                placeholderHandler.placeholderColors[adapterPosition % placeholderHandler.placeholderColors.size],
                Bitmap.CompressFormat.PNG, ScaleType.FitCenter
            )
            // adapterPosition is read when the click happens, not at bind time, so a cell that has
            // since moved reports its current position.
            itemView.setOnClickListener { itemClick(adapterPosition) }
        }
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    override fun hasFooter(position: Int): Boolean {
        return 2 == position || 1 == position || 5 == position
    }
}
