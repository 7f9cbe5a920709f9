/*
 * Holds cross-promotion settings that Gson fills from JSON. Each property is read from the key in
 * its SerializedName annotation, not from its own name, so beautyAppLogoURL lands in logoUrl.
 * Editing an annotation string stops that value from being read.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class CrossPollConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false,

    @SerializedName("beautyAppLogoURL")
    var logoUrl: String? = "",

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("subtitle")
    var subtitle: String? = "",


    @SerializedName("statsImageUrl")
    var statsImageUrl: String? = "",

    @SerializedName("statsImageAspectRatio")
    var statsImageAspectRatio: Double = -1.0,

    @SerializedName("ndnPlaceHolderImageUrl")
    var ndnPlaceHolderImageUrl: String? = "",

    @SerializedName("scrollOffset")
    var scrollOffset: Int? = 150,

    @SerializedName("beautyDeferredDeeplink")
    var deeplink: String? = "",

    @SerializedName("shouldShowBottomSheet")
    var showBottomSheet: Boolean = true,

    @SerializedName("hideCrossPollWhenBeautyAppIsPresent")
    var hideCrossPollIfBeautyPresent: Boolean = false,

    @SerializedName("shouldExpandCollapseOnScrollForUsersWithBeautyApp")
    var expandOnScrollIfBeautyPresent: Boolean = true,

    @SerializedName("shouldExpandCollapseOnScrollForUsersWithoutBeautyApp")
    var expandOnScrollIfBeautyNotPresent: Boolean = true,
) {
    /**
     * Inverts showBottomSheet. With its default of true this returns false, and a config sending
     * shouldShowBottomSheet as false makes it return true.
     */
    fun skipBottomSheet(): Boolean {
        return !showBottomSheet
    }
}
