/*
 * Gson model of a product's rating summary, holding the average stars, counts and top reviews,
 * with a default value for each field.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReviewRating(
    @SerializedName("top_reviews")
    @Expose
    val topReviews: List<Review>? = null,
    @SerializedName("star_rating")
    @Expose
    val starRating: Double = 0.0,
    @SerializedName("review_count")
    @Expose
    val reviewCount: Int = 0,
    @SerializedName("star_rating_count")
    @Expose
    val starRatingCount: Int = 0

)
