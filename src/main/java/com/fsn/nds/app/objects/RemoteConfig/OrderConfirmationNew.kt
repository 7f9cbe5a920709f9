/*
 * Gson-mapped remote-config model for an order confirmation page, with nested header colours and a
 * position map of page sections. Every field is nullable, so readers must handle null even where a
 * default exists, because an explicit JSON null replaces it.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class OrderConfirmationNew(
    @SerializedName("enabled")
    var enabled: Boolean? = false,

    @SerializedName("headerColor")
    var headerColor: HeaderColor? = null,

    @SerializedName("topBackgroundImage")
    var topBackgroundImage: String? = "",

    @SerializedName("enableNDN")
    var enableNDN: Boolean? = false,

    @SerializedName("pageType")
    var pageType: String? = "",

    @SerializedName("position_map")
    var positionMap: PositionMap? = null,

    @SerializedName("helpCentreURL")
    var helpCentreURL: String? = null
) {

    data class HeaderColor(
        @SerializedName("title")
        var title: String? = "",

        @SerializedName("subtitle")
        var subtitle: String? = ""
    )

    /**
     * Section keys for the page: top is a single string, while the other three sections are lists.
     */
    data class PositionMap(
        @SerializedName("top")
        var top: String? = "",

        @SerializedName("deliveryDetail")
        var deliveryDetail: List<String>? = null,

        @SerializedName("orderDetail")
        var orderDetail: List<String>? = null,

        @SerializedName("footer")
        var footer: List<String>? = null
    )
}
