package com.fsn.nds.app.modules.dynamicoffers.data.remote

import com.google.gson.annotations.SerializedName

// DTO for the outer dynamic offer structure
data class DynamicOfferDto(
    @SerializedName("action") var action: String? = null,
    @SerializedName("data") var offerDetails: OfferDetailsDto? = null,
    @SerializedName("type") var type: String? = null,
)
