/*
 * Parcelable payload of the subscribe call, mapped by Gson from the msg and status fields, both
 * optional and null when absent.
 */
package com.fsn.nds.app.explore.notification.domain.model

import android.os.Parcelable

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExploreSubscribeLivesResponseModel(
    @SerializedName("msg") private val message: String? = null,
    @SerializedName("status") private val status: Int? = null
) : ResponsePayload<ExploreSubscribeLivesResponseModel>, Parcelable {
    /**
     * Returns the instance itself as its data.
     */
    override fun getData(): ExploreSubscribeLivesResponseModel = this
}
