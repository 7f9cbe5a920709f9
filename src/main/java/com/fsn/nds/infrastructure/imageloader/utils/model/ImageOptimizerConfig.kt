package com.fsn.nds.infrastructure.imageloader.utils.model

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

/**
 * Argument-free construction chains the defaults: enableWebp takes enabled, pickClosestBucketValue
 * takes enableWebp, and enableLogs takes pickClosestBucketValue, so all of them follow enabled.
 */
data class ImageOptimizerConfig(
    @SerializedName("enableV2")
    val enabled: Boolean? = false,
    @SerializedName("enableWebp")
    var enableWebp: Boolean? = enabled, // disabled by default
    @SerializedName("replaceWhen")
    val replaceWhen: String? = null, // The replaceWhen, replaceWhat and replaceWith are the values to perform url-string-replacement.
    @SerializedName("replaceWhat")
    val replaceWhat: String? = null,
    @SerializedName("replaceWith")
    val replaceWith: String? = null,
    @SerializedName("imageBuckets")
    val imageBuckets: List<Int>? = null,
    @SerializedName("pickClosestBucketValue")
    val pickClosestBucketValue: Boolean? = enableWebp, // disabled by default
    @SerializedName("overrideOriginalTransformation")
    val overrideOriginalTransformation: Boolean? = true, // enabled by default
    @SerializedName("enableLogs")
    val enableLogs: Boolean? = pickClosestBucketValue, // disabled by default
) {
    companion object {
        @Volatile
        @JvmStatic
        var instance: ImageOptimizerConfig? = null

        /**
         * Fetches and caches the config from Remote Config
         */
        fun get(): ImageOptimizerConfig? {
            // A null fetch result is not cached, so each later call fetches again until one
            // returns a config.
            if (instance == null) {
                instance = RemoteConfigManager.fetchObject(
                    ImageOptimizerConfig::class.java,
                    "imageOptimizerConfig"
                )
            }

            return instance
        }

    }
}
