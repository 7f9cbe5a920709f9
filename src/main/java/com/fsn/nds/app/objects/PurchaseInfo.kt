/*
 * Carries gift card amount limits, a multi-purchase quantity limit and an image directory URL,
 * read from JSON keys and passable between Android components as a parcel.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PurchaseInfo (
    @SerializedName("amountlimits")
    var eGiftCardAmountLimits: AmountLimits?,

    @SerializedName("multiPurchaseQuantityLimit")
    var multiPurchaseLimit: Int = 0,

    @SerializedName("image_directory_url")
    var gcImageDirectory: String?
) : Parcelable
