/*
 * Declares the Retrofit endpoints that load product reviews as Singles of RatingResponse.
 */
package com.fsn.rateandreview.remote

import com.fsn.rateandreview.models.RatingResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RatingApi {

    /**
     * Retrofit leaves null query arguments out of the URL, while pageNo and size are always sent.
     */
    @GET("products/{product_id}/reviews")
    fun getProductReviews(@Path("product_id") productId: String,
                          @Query("filters") filters: String?,
                          @Query("tag") tag: Int?,
                          @Query("sort") sort: String?,
                          @Query("childIds") childIds: String?,
                          @Query("pageNo") pageNo: Int,
                          @Query("size") size: Int): Single<RatingResponse>


    @GET
    fun fetchByUrl(@Url url: String): Single<RatingResponse>
}
