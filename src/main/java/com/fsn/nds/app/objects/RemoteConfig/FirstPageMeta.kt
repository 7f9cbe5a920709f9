/*
 * Parcelable title and subtitle pair, filled by Gson from the matching JSON keys, both defaulting
 * to empty.
 */
package com.fsn.nds.app.objects.RemoteConfig

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FirstPageMeta(@SerializedName("title") var title: String = "", @SerializedName("subTitle") var subTitle: String = "") : Parcelable
