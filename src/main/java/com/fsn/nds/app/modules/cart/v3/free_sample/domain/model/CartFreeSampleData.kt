/*
 * Cart-level free-sample payload read from JSON by Gson via the @SerializedName keys, holding
 * counts, a message and FreeSampleDataDTOList groups, and parcelable through Parcelize; only
 * claimedCount is var, so it can change after parsing.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.model

import android.os.Parcelable
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import org.jetbrains.annotations.Nullable

@Parcelize
data class CartFreeSampleData(
    @SerializedName("claimedCount")
    @Nullable
    var claimedCount: Int?,

    @SerializedName("eligibleCount")
    @Nullable
    val eligibleCount: Int?,

    @SerializedName("freeSampleMessage")
    @Nullable
    val freeSampleMessage: String?,

    @SerializedName("freeSamplesDataDTOList")
    @Nullable
    val freeSamplesDataDTOList: List<FreeSampleDataDTOList>?,


): Parcelable, ResponsePayload<CartFreeSampleData> {
    /**
     * Returns this instance itself, so the response payload and its data are the same object.
     */
    override fun getData(): CartFreeSampleData {
        return this
    }

}
