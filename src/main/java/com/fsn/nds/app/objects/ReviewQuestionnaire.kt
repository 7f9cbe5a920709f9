/*
 * Gson model of a questionnaire response for one product. Gson fills each field by its serialized
 * name, and only fields marked @Expose are used when Gson is set to require it. The id getters
 * fall back from one id field to another, so callers get a non-blank id when either field is
 * present.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewQuestionnaire {

    /**
     * This stays private; callers read it through getParentId, which falls back to productId.
     */
    @SerializedName("parent_id")
    @Expose
    private val parentId: String = ""

    @SerializedName("product_id")
    @Expose
    val productId: String = ""

    @SerializedName("title")
    @Expose
    val title: String = ""

    @SerializedName("parent_ids")
    @Expose
    val parentIds: ArrayList<String> = ArrayList()

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("questionnaire")
    @Expose
    var questionnaire: ReviewQuestionnaire.Questionnaire? = null

    @SerializedName("psku")
    @Expose
    private val psku: String? = ""

    @SerializedName("sku")
    @Expose
    val sku: String? = ""

    @SerializedName("product_size")
    @Expose
    val productSize: String = ""

    @SerializedName("product_color")
    @Expose
    val productColor: String = ""

    @SerializedName("brand_name")
    @Expose
    val brandName: String = ""

    @SerializedName("design_code")
    @Expose
    val designCode: String = ""

    /**
     * Blank includes whitespace only: productId " " with parentId "P1" returns "P1".
     */
    fun getChildId(): String {
        return when {
            productId.isBlank() -> parentId
            else -> productId
        }
    }

    fun getParentId(): String {
        return when {
            parentId.isBlank() -> productId
            else -> parentId
        }
    }

    /**
     * The order is designCode, then parentId, then productId. Blank designCode with parentId "P1"
     * gives "P1".
     */
    fun getReviewSubmitId() : String {
        return when {
            designCode.isBlank() ->  getParentId()
            else -> designCode
        }
    }

    /**
     * Holds the question list plus the positive and negative tag pools used for tag questions.
     */
    inner class Questionnaire {
        @SerializedName("questions")
        @Expose
        var questions: ArrayList<ReviewQuestionnaire.Question>? = null

        @SerializedName("positive_tags")
        @Expose
        var positiveTags: ArrayList<String>? = null

        @SerializedName("negative_tags")
        @Expose
        var negativeTags: ArrayList<String>? = null
    }

    inner class Question {
        @SerializedName("question")
        @Expose
        var question: String? = null

        @SerializedName("options")
        @Expose
        var options: ArrayList<String>? = null
    }
}
