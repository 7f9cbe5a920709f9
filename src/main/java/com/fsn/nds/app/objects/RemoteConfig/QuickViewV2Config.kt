/*
 * Two quick-view switches that Gson fills from JSON, made Parcelable so they can travel in a
 * Bundle or Intent.
 */
package com.fsn.nds.app.objects.RemoteConfig

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class QuickViewV2Config(
        @SerializedName("enableZoomIn")
        val enableZoomIn: Boolean,
        @SerializedName("enableRatingSummary")
        val enableRatingSummary: Boolean
) : Parcelable
