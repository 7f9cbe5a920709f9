/*
 * Declares the call that posts a like for one review of a product and returns a Single of
 * LikeResponse.
 */
package com.fsn.rateandreview.remote.api

import com.fsn.rateandreview.models.LikeRequestBody
import com.fsn.rateandreview.models.LikeResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LikeApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @POST("/products/{productId}/reviews/{reviewId}/like")
    fun postLike(@Body like: LikeRequestBody,
                 @Path("productId") productId: String,
                 @Path("reviewId") reviewId: Int): Single<LikeResponse>
}
