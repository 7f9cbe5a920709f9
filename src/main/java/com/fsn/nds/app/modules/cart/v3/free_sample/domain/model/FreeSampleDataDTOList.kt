/*
 * One free-sample group read by Gson: claim and eligibility counts, a message, and products parsed
 * from the key freeSampleProductDataDTOList into freeSampleProductData; every field may be null,
 * so readers must handle absence.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import org.jetbrains.annotations.Nullable

@Parcelize
data class FreeSampleDataDTOList(

    @SerializedName("claimedCount")
    @Nullable
    var claimedCount: Int?,

    @SerializedName("eligibleCount")
    @Nullable
    val eligibleCount: Int?,

    @SerializedName("freeSampleMessage")
    @Nullable
    val freeSampleMessage: String?,

    @SerializedName("freeSampleProductDataDTOList")
    @Nullable
    val freeSampleProductData: List<FreeSampleProductData>?,

): Parcelable {

}
