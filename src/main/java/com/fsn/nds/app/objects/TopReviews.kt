/*
 * Gson model for a product's review summary: a few product identifiers plus a nested ReviewRating
 * that carries aggregate rating numbers, a per-star breakdown and a list of top reviews. The
 * breakdown is a ReviewSplitup whose five buckets are each a StarRating. All setters are private,
 * so outside code can only read these values.
 */
package com.fsn.nds.app.objects

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
open class TopReviews {
    @field:Expose
    @field:SerializedName(value = "product_id")
    var productId: String? = null
        private set

    @field:Expose
    @field:SerializedName(value = "parent_id")
    var parentId: String? = null
        private set

    @field:Expose
    @field:SerializedName(value = "psku")
    var psku: String? = null
        private set

    @field:Expose
    @field:SerializedName(value = "sku")
    var sku: String? = null
        private set

    /**
     * Unlike the other identifiers this one is a non-null val that starts as an empty string
     * rather than null.
     */
    @field:Expose
    @field:SerializedName(value = "design_code")
    val designCode: String = ""

    /**
     * The rating block is read from either the "review_rating" key or the "review_rating_json"
     * key.
     */
    @field:Expose
    @field:SerializedName(value = "review_rating", alternate = ["review_rating_json"])
    var reviewRating: ReviewRating? = null
        private set

    inner class ReviewRating {
        @field:Expose
        @field:SerializedName(value = "show_ratings")
        var showRatings: Boolean? = null
            private set

        @field:Expose
        @field:SerializedName(value = "star_rating")
        var starRating = 0.0
            private set

        @field:Expose
        @field:SerializedName(value = "review_count")
        var reviewCount = 0
            private set

        @field:Expose
        @field:SerializedName(value = "star_rating_count")
        var starRatingCount = 0
            private set

        @field:Expose
        @field:SerializedName(value = "review_splitup")
        var reviewSplitup: ReviewSplitup? = null
            private set

        /**
         * Both the list and its individual entries are nullable, so callers must check each one.
         */
        @field:Expose
        @field:SerializedName(value = "top_reviews")
        var topReviews: List<Review?>? = null
            private set
    }

    /**
     * JSON keys "0" to "4" map to one to five stars, so a key is the star count minus one; for
     * example, key "3" fills fourStar.
     */
    inner class ReviewSplitup(
        @field:SerializedName(value = "0")
        val oneStar: StarRating? = null,
        @field:SerializedName(value = "1")
        val twoStar: StarRating? = null,
        @field:SerializedName(value = "2")
        val threeStar: StarRating? = null,
        @field:SerializedName(value = "3")
        val fourStar: StarRating? = null,
        @field:SerializedName(value = "4")
        val fiveStar: StarRating? = null,
        @field:SerializedName(value = "total_count")
        val totalCount: Int? = null,
        @field:SerializedName(value = "aggregated")
        val aggregated: String? = null
    )

    /**
     * The count arrives as a string, while star and per are read as floats.
     */
    inner class StarRating(
        @field:SerializedName(value = "star")
        val star: Float? = null,
        @field:SerializedName(value = "count")
        val count: String? = null,
        @field:SerializedName(value = "per")
        val per: Float? = null
    )
}
