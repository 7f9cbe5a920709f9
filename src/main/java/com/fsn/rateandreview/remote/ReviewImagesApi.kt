/*
 * Declares one endpoint that fetches a page of a product's review images as a Single; a null
 * pageKey is left out of the query.
 */
package com.fsn.rateandreview.remote

import com.fsn.rateandreview.models.ReviewImageResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewImagesApi {

    @GET("products/{product_id}/reviews/images")
    fun getReviewImages(@Path("product_id") productId: String,
                        @Query("size") size: Int,
                        @Query("pageKey") pageKey: String?
    ): Single<ReviewImageResponse>
}
