/*
 * Models one customer review as read by Gson, where alternate names let id, creation time and
 * buyer flag come from either camelCase or snake_case keys. Setters are private, so outside code
 * can only read the values that deserialization filled in.
 */
package com.fsn.nds.app.objects

import com.fsn.rateandreview.models.ReviewTags
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Review {
    /**
     * When both "id" and "review_id" appear in one payload, Gson keeps whichever it processes
     * last.
     */
    @SerializedName(value = "id", alternate = ["review_id"])
    @Expose
    var id: Int? = null
        private set

    @SerializedName("title")
    @Expose
    var title: String? = null
        private set

    /**
     * Rating is kept as text and stays "0" when the payload has no rating key, since the
     * no-argument constructor runs this initializer.
     */
    @SerializedName("rating")
    @Expose
    val rating: String = "0"

    @SerializedName("description")
    @Expose
    var description: String? = null
        private set

    @SerializedName("childId")
    @Expose
    var childId: Int? = null
        private set

    @SerializedName(value = "createdOn", alternate = ["created_at"])
    @Expose
    var createdOn: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("customerProfileUrl")
    @Expose
    var customerProfileUrl: String? = null
        private set

    /**
     * Both boolean flags in this class fall back to false rather than null when their keys are
     * missing.
     */
    @SerializedName(value = "isBuyer", alternate = ["is_buyer"])
    @Expose
    var isBuyer: Boolean = false
        private set

    @SerializedName("value")
    @Expose
    var value: String? = null
        private set

    @SerializedName("detail")
    @Expose
    var detail: String? = null
        private set

    @SerializedName("nickname")
    @Expose
    var nickname: String? = null
        private set

    /**
     * Null rather than an empty list when the key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("images")
    @Expose
    var images: List<String>? = null
        private set

    @SerializedName("likeCount")
    @Expose
    var likeCount: Int? = null
        private set

    @SerializedName("isLikedByUser")
    @Expose
    var isLikedByUser: Boolean = false
        private set

    @SerializedName("reviewCreationText")
    @Expose
    var reviewCreationText: String? = null
        private set

    @SerializedName("tags")
    @Expose
    var tags: List<ReviewTags>? = null
        private set
}
