/*
 * Parcelable holder of reward-point figures and display text; every field is a nullable val except
 * fromConfirmationPage, which is a mutable flag.
 */
package com.fsn.payments.model.prive

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriveDataModel(
    val baseRewardPoints: Double? = 0.0,
    val rewardPointsReceived: Double?,
    val cartRewardsMultiplier : Double?,
    val commonRulesDescription : String?,
    val priveBand : String?,
    val priveThresholdMessage: String? = "",
    var fromConfirmationPage : Boolean = false) : Parcelable
