package com.fsn.nds.app.analytics.mixpanel

/**
 * Data class to save PDP product review data.
 * @param totalReviewCount Total number of text review and ratings on product
 * @param imgReviewCount Total number of product reviews with images.
 * @param verifiedReviewCount Total number of verified reviews on product.
 * @param overallRating Overall rating of product reviews.
 */
data class ProductReviewData(
    val totalReviewCount: Int? = null,
    val imgReviewCount: Int? = null,
    val verifiedReviewCount: Int? = null,
    val overallRating: Double? = null
)
