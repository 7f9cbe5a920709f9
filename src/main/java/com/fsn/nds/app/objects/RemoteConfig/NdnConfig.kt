/*
 * Holds the remote-config entry stored under "ndnConfig", with each property bound to its JSON key
 * through Gson's SerializedName. Callers fetch the cached instance via get(), then read plain
 * flags or derived values: pagination sizes fall back to 0 and the personalisation endpoint falls
 * back to a per-environment default.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.google.gson.annotations.SerializedName

data class NdnConfig(
    @SerializedName("personalisationEnabled")
    val isPersonalisationEnabled: Boolean = false,
    @SerializedName("personalisationUrl")
    private val personalisationUrl: String? = null,
    @SerializedName("enableWebP")
    val enableWebP: Boolean = false,
    @SerializedName("pagination")
    val pagination: Pagination? = null,
    @SerializedName("br")
    val br: Boolean = false,
    @SerializedName("ndn_impression")
    val ndnImpression: NdnImpression? = null,
    @SerializedName("ndn_column_grid_slicing")
    val ndnColumnGridSlicing: NdnColumnGridSlicing? = null,
    @SerializedName("ndn_image_kit")
    val ndnImageKit: NdnImageKit? = NdnImageKit(),
    @SerializedName("collectionWidgetV1")
    val collectionWidgetV1: Boolean = false
) {
    /**
     * Reads 0 when pagination is missing or has no value, so callers cannot tell the two apart.
     */
    val bufferSize: Int
        get() = pagination?.bufferSize ?: 0

    val pageLimit: Int
        get() = pagination?.pageLimit ?: 0

    // Falls back to the environment's default endpoint when no URL is configured
    fun getPersonalisationUrl(): String? =
        if (personalisationUrl.isNullOrEmpty()) {
            // Release uses the production host; every other environment gets the pre-production
            // one.
            if (ApiConfig.environment == Environment2.Release)
                "https://prod-api.storefront.example/dp/"
            else "https://preprod-api.storefront.example/dp/"
        } else personalisationUrl

    /**
     * False when no pagination section is configured.
     */
    fun paginationEnabled(): Boolean = pagination?.enabled ?: false

    companion object {
        /**
         * The cast accepts null, so callers must handle a missing config.
         */
        fun get(): NdnConfig? =
            RemoteConfigManager.getCachedConfig(NdnConfig::class.java, "ndnConfig") as NdnConfig?
    }
}
