/*
 * Gson body for swapping cart products. Each addReplacement call appends one item naming the
 * product to replace and its substitute, alongside fixed device, domain and version fields.
 */
package com.fsn.nds.infrastructure.api.RequestObject.Cart

import com.google.gson.annotations.SerializedName

class ReplaceCartRequest {

    @SerializedName("deviceType")
    private var deviceType: String = "ANDROID"

    @SerializedName("domain")
    private var domain: String = "EXAMPLE_STORE"

    @SerializedName("items")
    private var items: ArrayList<ReplaceItem> = ArrayList<ReplaceItem>()

    @SerializedName("appVersion")
    private var appVersion: String = "2.8.9"

    fun addReplacement(quantity: Int, newProductId: String, oldProductId: String) {
        val item = ReplaceItem()
        // The old ID goes in productId and the new one in replaceBy; a quantity of 0 or below is
        // sent as 1.
        item.productId = oldProductId
        item.quantity = if (quantity>0) quantity else 1
        item.replaceBy = newProductId
        items.add(item)
    }

    class ReplaceItem {

        @SerializedName("productId")
        var productId: String = ""

        @SerializedName("quantity")
        var quantity : Int = 1

        @SerializedName("replaceBy")
        var replaceBy: String = ""
    }
}
