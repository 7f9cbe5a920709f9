/*
 * Gson payload wrapping one product's identifiers, description and review summary; getData returns
 * the object itself.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.Review
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductResponse : ResponsePayload<ProductResponse?> {
    override fun getData(): ProductResponse? {
        return this
    }

    @SerializedName("product")
    var product: ProductInfo? = null

    /**
     * These are inner classes, so each instance built in code holds a reference to an enclosing
     * ProductResponse.
     */
    inner class ProductInfo {
        @Expose
        @SerializedName("sku")
        var sku: String? = null

        @Expose
        @SerializedName("product_id")
        var productId: String? = null

        @Expose
        @SerializedName("psku")
        var psku: String? = null

        @SerializedName("aplus_description")
        var aplusDescription: String? = null

        @Expose
        @SerializedName("parent_id")
        var parentId: String? = null

        @Expose
        @SerializedName("review_rating")
        var reviewRating: ReviewRatingInfo? = null
    }

    inner class ReviewRatingInfo {
        @Expose
        @SerializedName("top_reviews")
        var topReviews: List<Review>? = null

        /**
         * Counts and rating are primitives, so a missing key leaves them at 0 or 0.0.
         */
        @Expose
        @SerializedName("review_count")
        var reviewCount = 0

        @Expose
        @SerializedName("star_rating_count")
        var starRatingCount = 0

        @Expose
        @SerializedName("star_rating")
        var starRating = 0.0
    }
}
