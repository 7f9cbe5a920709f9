/*
 * Gson wrapper whose JSON puts the top reviews under a "product" key.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.TopReviews
import com.google.gson.annotations.SerializedName

class TopReviewsResponse(
    @SerializedName("product")
    val product: TopReviews? = null
) : ResponsePayload<TopReviews?> {

    /**
     * Unwraps the nested reviews. The result is null when the key is absent.
     */
    override fun getData(): TopReviews? = product

}
