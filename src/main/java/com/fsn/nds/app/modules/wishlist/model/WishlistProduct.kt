/*
 * Gson model for one wishlist product. Each field maps to a JSON key, and a missing key leaves the
 * field's initial value. Prices stay private and are read through getters that return strings,
 * with "0" when a price is absent.
 */
package com.fsn.nds.app.modules.wishlist.model

import com.fsn.nds.app.objects.PriceRevealData
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WishlistProduct {

    @SerializedName("priceDropFlag")
    @Expose
    var priceDropFlag = false

    @SerializedName("priceDropDifference")
    @Expose
     var priceDropDifference: Double? = null

    @SerializedName("sale_price_live_flag")
    @Expose
    var salePriceLiveFlag = false

    @SerializedName("productId")
    @Expose
    var productId: String? = null

    @SerializedName("sku")
    @Expose
    var sku: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Kept as a raw JsonElement, so any JSON shape under this key is stored without parsing.
     */
    @SerializedName("brandIds")
    @Expose
    var brandIds: JsonElement? = null

    @SerializedName("categoryIds")
    @Expose
    var categoryIds: JsonElement? = null

    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("offersCount")
    @Expose
    var offersCount: Int? = null

    @SerializedName("packSize")
    @Expose
    var packSize: String? = null

    @SerializedName("mrp")
    @Expose
    private var mrp: Double? = null

    @SerializedName("discount")
    @Expose
    private var discount: Double? = null

    @SerializedName("finalPrice")
    @Expose
    private var finalPrice: Double? = null

    @SerializedName("rating")
    @Expose
    var rating: Double? = null

    @SerializedName("ratingCount")
    @Expose
    var ratingCount: Int? = null

    @SerializedName("slug")
    @Expose
    var slug: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    /**
     * Without the JvmName, this setter and the one for saleable would both compile to setSaleable
     * with the same parameter, which clashes on the JVM.
     */
    @SerializedName("isSaleable")
    @Expose
    @set:JvmName("setIsSaleable")
    var isSaleable: Boolean? = null

    /**
     * Same renaming as isSaleable, to avoid a clash with the setter of lux.
     */
    @SerializedName("isLux")
    @Expose
    @set:JvmName("setIsLux")
    var isLux: Boolean? = null

    @SerializedName("optionsCount")
    @Expose
    var optionsCount: Int? = null

    @SerializedName("configurableType")
    @Expose
    var configurableType: String? = null

    @SerializedName("backorders")
    @Expose
    var backorders: Boolean? = null

    @SerializedName("lux")
    @Expose
    var lux: Boolean? = null

    @SerializedName("saleable")
    @Expose
    var saleable: Boolean? = null

    @SerializedName("inStock")
    @Expose
    var inStock: Boolean? = null


    @SerializedName("brandName")
    @Expose
    var brandNames: ArrayList<String>? = null


    /**
     * Either key fills this field during deserialization.
     */
    @SerializedName(value = "priceRevealDTO", alternate = ["price_reveal_data"])
    @Expose
    var priceRevealData: PriceRevealData? = null

    @SerializedName("isPrSaleProduct")
    @Expose
    var isPrSaleProduct: Boolean? = null
    /**
     * The discount is truncated toward zero, so 12.7 becomes "12".
     */
    fun getDiscount(): String {
        return if (discount != null) discount!!.toInt().toString() else "0"
    }

    /**
     * Uses Double.toString, so 499.0 prints as "499.0" rather than "499".
     */
    fun getFinalPrice(): String {
        return if (finalPrice != null) finalPrice.toString() else "0"
    }

    /**
     * Same formatting as getFinalPrice, so an mrp of 999.0 gives "999.0".
     */
    fun getMrp(): String {
        return if (mrp != null) mrp.toString() else "0"
    }

    // False only when the stock flag is present and false
    val isInStock: Boolean
        get() = inStock != false
}
