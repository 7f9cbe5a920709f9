package com.fsn.payments.model.prive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** The cart's reward points for the Privé programme, as the cart api sends them. */
@Parcelize
data class RewardsDTO(
    @SerializedName("baseRewardPoints") val baseRewardPoints: Double? = 0.0,
    @SerializedName("rewardPointsReceived") val rewardPointsReceived: Double? = null,
    @SerializedName("cartRewardsMultiplier") val cartRewardsMultiplier: Double? = null,
    @SerializedName("commonRulesDescription") val commonRulesDescription: String? = null,
    @SerializedName("priveBand") val priveBand: String? = null,
    @SerializedName("priveThresholdMessage") val priveThresholdMessage: String? = ""
) : Parcelable
