/*
 * Describes one SKU line in a pricing request, and Gson writes and reads each property under the
 * key in its @field:SerializedName.
 */
package com.fsn.nds.app.modules.plp.model

import com.google.gson.annotations.SerializedName

/**
 * The properties quantity and sellingPrice map to the keys qty and sp, so renaming a property
 * keeps the JSON the same, while editing an annotation changes it; prices default to 0.0 and
 * quantity to 0.
 */
data class SkuRequest(
    @field:SerializedName("categoryIds")
    val categoryIds: String? = "",
    @field:SerializedName("description")
    val description: String? = "",
    @field:SerializedName("effectivePrice")
    val effectivePrice: Double? = .0,
    @field:SerializedName("manufacturerId")
    val manufacturerId: String? = "",
    @field:SerializedName("mrp")
    val mrp: Double? = .0,
    @field:SerializedName("name")
    val name: String? = "",
    @field:SerializedName("productId")
    val productId: String? = "",
    @field:SerializedName("productType")
    val productType: String? = "",
    @field:SerializedName("qty")
    val quantity: Int? = 0,
    @field:SerializedName("sku")
    val sku: String? = "",
    @field:SerializedName("sp")
    val sellingPrice: Double? = .0,
    @field:SerializedName("type")
    val type: String? = "",
)
