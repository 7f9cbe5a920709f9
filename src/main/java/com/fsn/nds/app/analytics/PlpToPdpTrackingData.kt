/*
 * A Parcelable holder for five tracking values, so they can travel in a Bundle or Intent.
 */
package com.fsn.nds.app.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlpToPdpTrackingData(
    val isHybrid:Boolean,
    val slottingType:String,
    val isUserFilterApplied:Boolean,
    val isTopFilterApplied: Boolean,
    val isFilteredUrl: Boolean
):Parcelable
