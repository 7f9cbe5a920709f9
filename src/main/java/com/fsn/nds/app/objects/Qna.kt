/*
 * Holds one question and its answer, read from JSON and parcelable; either text is null when
 * absent.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Qna(
    @SerializedName("ans") val ans: String? = null,
    @SerializedName("ques") val ques: String? = null
) : Parcelable
