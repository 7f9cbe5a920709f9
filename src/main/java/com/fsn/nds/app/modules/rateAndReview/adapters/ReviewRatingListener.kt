/*
 * Forwards a star choice on an XML rating row to the adapter's onRatingSubmitted, finding the
 * product from the holder's current position minus the header row.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import android.widget.RatingBar

class ReviewRatingListener(private val adapter : RateReviewAdapter, private val viewHolder: RateReviewAdapter.RatingViewHolder)
    : RatingBar.OnRatingBarChangeListener{
    /**
     * For example, 3.0 stars at bindingAdapterPosition 2 submits (3, reviews[1], 2). A rating of 0
     * is not submitted; instead the bar is reset to the product's stored rating.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val intRating = rating.toInt()
        if (rating > 0f)
            adapter.onRatingSubmitted(intRating, adapter.reviews[viewHolder.bindingAdapterPosition - 1],
                    viewHolder.bindingAdapterPosition)
        else viewHolder.binding.ratingBar.rating = adapter.reviews[viewHolder.bindingAdapterPosition - 1].productRating.toFloat()
    }
}
