/*
 * Rating-change handler shared by the bottom sheet and the review adapter. type picks the branch:
 * 0 casts data1 and data2 to a product and a sheet, and any other value casts them to an adapter
 * and a view holder. Mismatched arguments throw ClassCastException.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.widget.RatingBar
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.rateAndReview.adapters.RateReviewAdapter
import com.fsn.nds.app.objects.ReviewProduct
import kotlinx.coroutines.launch

class RatingChangeListener(
    private val ratingBar: com.fsn.nds.app.widgets.RatingBar,
    private val data1: Any?,
    private val data2: Any?,
    private val type: Int
) : RatingBar.OnRatingBarChangeListener {

    /**
     * fromUser is not checked, so programmatic rating changes run this logic too.
     */
    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        when (type) {
            0 -> {
                // --- Logic from RateReviewBottomSheet ---
                val product = data1 as ReviewProduct
                val fragment = data2 as RateReviewBottomSheet
                val intRating = rating.toInt()

                // Locks the bar after the first rating, so a later tap cannot submit again.
                ratingBar.setIsIndicator(true)

                // Without parentProductId nothing is submitted and no web page opens, yet the bar
                // stays locked.
                product.parentProductId?.let {
                    fragment.reviewModel?.let { model ->
                        val map = AppUtils.buildRatingBody(intRating, fragment.reviewProductList[0])
                        model.submitReview(it, map, false)
                    }
                    // Runs in the fragment's lifecycleScope, so destroying the fragment during the
                    // 300 ms delay cancels the web screen and the dismiss.
                    fragment.lifecycleScope.launch {
                        openWebReviewCoroutine(fragment, product, rating)
                    }
                }
            }
            else -> {
                // --- Logic from RateReviewAdapter ---
                val adapter = data1 as RateReviewAdapter
                val holder = data2 as RateReviewAdapter.ComposeViewHolder

                // Any positive rating locks the bar and submits it as an integer.
                if (rating > 0f) {
                    ratingBar.setIsIndicator(true)
                    // Reviews are offset by one from adapter positions, so holder position 3 reads
                    // reviews[2].
                    adapter.onRatingSubmitted(rating.toInt(), adapter.reviews[holder.bindingAdapterPosition - 1], holder.bindingAdapterPosition)
                } else {
                    // A rating of 0 restores the stored productRating; the listener is detached
                    // while the rating is set, so setting it does not call this method again.
                    val review = adapter.reviews[holder.bindingAdapterPosition - 1]
                    bar.onRatingBarChangeListener = null
                    bar.rating = (review as ReviewProduct).productRating.toFloat()
                    bar.onRatingBarChangeListener = this
                }
            }
        }
    }
}
