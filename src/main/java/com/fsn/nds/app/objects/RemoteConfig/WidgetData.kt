/*
 * Holds a widget's enabled flag and page type, read by Gson from JSON keys "enabled" and
 * "pagetype".
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class WidgetData (
    @SerializedName("enabled")
    var isEnabled : Boolean = false,
    @SerializedName("pagetype")
    var pageType:String?=null
    )
