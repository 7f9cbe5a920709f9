package com.fsn.rateandreview.bridge

import com.fsn.rateandreview.models.Review
import com.fsn.rateandreview.models.ReviewProduct

/**
 * These are lifecycle-named hooks, and nothing here enforces their call order.
 */
interface RatingEventListener {
    fun onStart()

    fun onStop()
    fun onResume()
    fun onPause()

    /**
     * Taps in the review section (see all reviews, a review image). Hosts that do not override it
     * ignore them.
     */
    fun onEvent(type: RatingEventType, data: RatingEventData) {}
}

/** What was tapped in the review section. */
enum class RatingEventType {
    PRODUCT_REVIEWS_SEE_ALL,
    PRODUCT_IMAGE_CLICKED
}

/**
 * Details of a review-section tap. An image tap carries the tapped position, all images of that
 * review, the product and the review; "see all" carries nothing.
 */
class RatingEventData(
    val selectedImagePos: Int? = null,
    val allImages: List<String>? = null,
    val product: ReviewProduct? = null,
    val review: Review? = null
)
