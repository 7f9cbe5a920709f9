/*
 * Builds a Gson-serialized cart body with fixed device type, domain and app version defaults, a
 * product list that grows through addItem, and optional pincode, origin source, device ID and
 * tracking fields. Callers create an instance, call addItem once per product and setTrackingParams
 * as needed, then serialize it; the nested CartItem2 and TrackingParam types exist only to shape
 * the items and trackingParam JSON.
 */
package com.fsn.nds.infrastructure.api.RequestObject.Cart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CartRequest {

    @SerializedName("deviceType")
    private var deviceType: String = "ANDROID"

    @SerializedName("domain")
    private var domain: String = "EXAMPLE_STORE"

    @SerializedName("items")
    private var items: ArrayList<CartItem2> = ArrayList<CartItem2>()


    @SerializedName("appVersion")
    private var appVersion: String = "2.8.9"

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("trackingParam")
    private var trackingParam: TrackingParam? = null

    @SerializedName("originSource")
    var originSource: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    fun addItem(quantity: Int, productId: String) {
        val item = CartItem2()
        item.productId = productId
        // Zero or negative quantities fall back to 1, so addItem(0, id) and addItem(-2, id) both
        // send quantity 1.
        item.quantity = if (quantity>0)  quantity else 1
        items.add(item)
    }

    class CartItem2 {
        @SerializedName("productId")
        var productId: String = ""

        @SerializedName("quantity")
        var quantity: Int = 1

    }

    fun setTrackingParams(params: HashMap<String, String>?) {
        // A null or empty map returns early and leaves any earlier trackingParam in place.
        if (params == null || params.isEmpty()) {
            return
        }
        val trackingParam = TrackingParam()

        // Keys absent from the map read as null.
        trackingParam.siteNavigation = params["site_navigation"]
        trackingParam.siteSubNavigation = params["site_sub_navigation"]

        this.trackingParam = trackingParam
    }

    data class TrackingParam(
        @SerializedName("site_navigation")
        var siteNavigation: String? = null,

        @SerializedName("site_sub_navigation")
        var siteSubNavigation: String? = null,
    ): Serializable
}
