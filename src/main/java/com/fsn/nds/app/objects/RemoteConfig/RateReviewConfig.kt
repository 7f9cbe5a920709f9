/*
 * Settings for the rate-and-review questionnaire and nudge, read by Gson from the
 * "rateAndReviewConfig" key. The class has a no-argument constructor, so Gson keeps the initial
 * values below for any key missing from the JSON. get() fetches again on every call and caches
 * nothing.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

class RateReviewConfig {
    @SerializedName("configVersion")
    var configVersion: Long = 0

    @SerializedName("nudgeInactiveThreshold")
    var nudgeInactiveThreshold: Int = 0

    @SerializedName("reviewCollectionNudge")
    var reviewCollectionNudge: Boolean = false

    @SerializedName("questionnaireSequence")
    var sequence: List<String> = ArrayList()

    @SerializedName("title")
    var title: String = "Tell us about your last purchase"

    @SerializedName("imageUploadQuestion")
    var imageUploadQuestion: String = "That's wonderful! Would you like to share a picture?"

    @SerializedName("ratingQuestion")
    var ratingQuestion: String = "How would you rate your purchase?"

    @SerializedName("positiveTagQuestion")
    var positiveTagQuestion: String = "Thank you! What was awesome?"

    @SerializedName("negativeTagQuestion")
    var negativeTagQuestion: String = "Sorry to hear about your experience. What went wrong?"

    @SerializedName("feedbackQuestion")
    var feedbackQuestion: String =  "Share your feedback"

    @SerializedName("nudgeVariant")
    var nudgeVariant: Int = 1

    companion object {

        fun get(): RateReviewConfig? {
            return RemoteConfigManager.fetchObject(RateReviewConfig::class.java, "rateAndReviewConfig") as RateReviewConfig?
        }

        /**
         * The fallback of 2 applies only when the whole config is null. If the config exists but
         * lacks "nudgeInactiveThreshold", the field keeps its initial 0, and 0 is returned.
         */
        fun getNudgeInactiveThreshold(): Int {
            val config: RateReviewConfig? = RateReviewConfig.get()
            return config?.nudgeInactiveThreshold ?: 2
        }
    }
}
