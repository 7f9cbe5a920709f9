/*
 * Describes a product to be reviewed, read from JSON and parcelable, and derives fallback
 * identifiers from its nullable ids; productRating has no serialized name, so Gson matches it by
 * field name.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewProduct(
    @SerializedName("designCode")
    var designCode: String?,

    @SerializedName("parentProductId")
    var parentProductId: String?,

    @SerializedName(value = "productId", alternate = ["childProductId"])
    var childProductId: String?,

    @SerializedName("orderId")
    var orderId: String?,

    @SerializedName("deliveredAt")
    var deliveredAt: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("subtitle")
    var subtitle: String?,

    @SerializedName("imageUrl")
    var imageUrl: String?,

    var productRating: Int

) : Parcelable {
    // Falls back to the child id when no real parent id ("0" or empty) is set
    val parentId: String?
        get() {
            // For parentProductId "0" and childProductId "57", this returns "57"; it returns null
            // if the child id is null too.
            if (parentProductId.isNullOrEmpty() || parentProductId.equals("0", true)) {
                return childProductId
            }
            return parentProductId
        }

    /**
     * Prefers the child id, the reverse of parentId, and yields "" instead of null.
     */
    val id
        get() = childProductId ?: parentProductId ?: ""

    /**
     * Unlike parentId, a parent id of "0" is returned as it is here, because only null is skipped.
     */
    fun reviewId(): String {
        return designCode ?: parentProductId ?: childProductId ?: ""
    }
}
