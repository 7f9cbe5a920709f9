/*
 * Parcelable alteration policy made of a title and a list of Qna entries, both nullable and read
 * from JSON.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlterationPolicy(@SerializedName("title") val title: String? = null,
                            @SerializedName("qna") val qna: List<Qna>? = null): Parcelable
