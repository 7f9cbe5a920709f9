/*
 * Gson-mapped model of one remote-config section, holding display text, an icon URL, an action, a
 * login flag, a tracking identifier and the settings of an optional order widget, with each JSON
 * key bound through @SerializedName.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these values, e.g. orderWidgetHeight stays 136.
 */
data class Section(

    @SerializedName("iconUrl")
    val iconUrl : String? ="",

    @SerializedName("title")
    val title : String?="",

    @SerializedName("subtitle")
    val subtitle :String?="",

    @SerializedName("type")
    val type : String? ="",

    @SerializedName("action")
    val action : String? ="",

    @SerializedName("trackingIdentifier")
    val trackingId : String?=null,

    @SerializedName("identifier")
    val identifier : String?=null,

    @SerializedName("loginRequired")
    val loginRequired : Boolean?=null,

    @SerializedName("isOrderWidgetEnabled")
    val isOrderWidgetEnabled : Boolean = false,

    @SerializedName("orderWidgetUrl")
    val orderWidgetUrl : String? = null,

    @SerializedName("apiCacheDurationInSeconds")
    val apiCacheDurationInSeconds : Int = -1,

    @SerializedName("orderWidgetHeight")
    val orderWidgetHeight: Int = 136
    )
