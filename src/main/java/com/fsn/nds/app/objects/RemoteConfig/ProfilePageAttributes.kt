/*
 * Describes one profile page entry, mapped from JSON by Gson and passable through a Parcel.
 */
package com.fsn.nds.app.objects.RemoteConfig

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProfilePageAttributes(
    @field:SerializedName("id")
    var id: String = "",
    @field:SerializedName("enabled")
    var enabled: Boolean = false,
    @field:SerializedName("order")
    var order: Int = 0,
    @field:SerializedName("title")
    var title: String = "",
    @field:SerializedName("subTitle")
    var subTitle: String = "",
    @field:SerializedName("entity")
    var entity: String = ""
) : Parcelable
