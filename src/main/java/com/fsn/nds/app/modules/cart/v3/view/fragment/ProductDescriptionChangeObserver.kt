package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.objects.TopReviews
import com.fsn.nds.app.objects.ViewModels.LoadingState

/**
 * Quick view sheet observers: kind 0 binds the rating summary (topReviews), kind 1 puts the
 * product highlights card into the image carousel, kind 2 ends the rating shimmer once the
 * product specific data has loaded or failed.
 */
class ProductDescriptionChangeObserver(private val sheet: ProductDescriptionBottomSheet, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = sheet.binding
        when (kind) {
            0 -> {
                val rating = (value as TopReviews?)?.reviewRating
                if (rating == null || rating.starRatingCount <= 0) {
                    binding.reviewDetailsLayout.visibility = View.GONE
                    return
                }
                // show_ratings false: too few ratings for an average, only the note is shown.
                if (rating.showRatings == false) {
                    binding.reviewDetailsLayout.visibility = View.GONE
                    binding.fewRatingText.visibility = View.VISIBLE
                    return
                }
                binding.fewRatingText.visibility = View.GONE
                binding.reviewDetailsLayout.visibility = View.VISIBLE
                binding.ratingText.text = rating.starRating.toString()
                binding.totalReviewsText.text = "${rating.starRatingCount} Ratings"
            }
            1 -> {
                val highlight = value as ProductHighlightData? ?: return
                val items = sheet.mediaItems
                if (items.contains(highlight)) return
                items.add(minOf(highlight.highlightPosition, items.size), highlight)
                binding.bannerView.setItems(items)
            }
            else -> {
                if (value != LoadingState.LOADING) {
                    binding.ratingShimmer.stopShimmer()
                    binding.ratingShimmer.visibility = View.GONE
                    binding.shimmerBackground.visibility = View.GONE
                }
            }
        }
    }
}
