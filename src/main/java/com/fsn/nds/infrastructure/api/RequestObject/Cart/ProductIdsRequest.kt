/*
 * Gson body listing the product IDs to query, with the same fixed device, domain and version
 * defaults as the cart requests.
 */
package com.fsn.nds.infrastructure.api.RequestObject.Cart

import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.google.gson.annotations.SerializedName

class ProductIdsRequest {

    @SerializedName("deviceType")
    private var deviceType: String = "ANDROID"

    @SerializedName("domain")
    private var domain: String = "EXAMPLE_STORE"

    @SerializedName("productIds")
    private var productIds: ArrayList<String> = ArrayList()

    @SerializedName("appVersion")
    private var appVersion: String = "2.8.9"

    @SerializedName("pincode")
    var pincode: String? = null

    fun addProductId(id: String) {
        productIds.add(id)
    }

    /**
     * Takes only productId from the cart module's CartItem2, not the nested class in CartRequest;
     * repeated IDs are kept.
     */
    fun addCartProduct(cart: CartItem2) {
        productIds.add(cart.productId)
    }
}
