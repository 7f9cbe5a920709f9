/*
 * Carries a nullable tag string and type string; Parcelize makes it parcelable, and Moshi maps it
 * to JSON.
 */
package com.fsn.rateandreview.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ReviewTags(val tag: String?, val type: String?) : Parcelable
