/*
 * Holds a product's aplus description along with its sku, parent, product and psku ids, each read
 * from its JSON key and defaulting to an empty string.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class APlusContent : ResponsePayload<APlusContent> {
    @Expose
    @SerializedName("sku")
    var sku = ""

    @Expose
    @SerializedName("parent_id")
    var parentId = ""

    @Expose
    @SerializedName("aplus_description")
    var aplusDescription = ""

    @Expose
    @SerializedName("product_id")
    var productId = ""

    @Expose
    @SerializedName("psku")
    var pSku = ""
    /**
     * The message is ignored, and getData returns this same instance, so callers read the parsed
     * fields straight from it.
     */
    override fun unwrapMessage(message: String?) {}
    override fun getData(): APlusContent {
        return this
    }
}
