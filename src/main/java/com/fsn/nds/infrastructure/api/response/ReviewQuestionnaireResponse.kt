/*
 * Gson wrapper whose JSON puts the review questionnaire under a "product" key.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.objects.ReviewQuestionnaire
import com.google.gson.annotations.SerializedName

class ReviewQuestionnaireResponse(
    @SerializedName("product")
    val product: ReviewQuestionnaire? = null
) : ResponsePayload<ReviewQuestionnaire?> {

    /**
     * Unwraps the nested questionnaire. The result is null when the key is absent.
     */
    override fun getData(): ReviewQuestionnaire? = product

}
