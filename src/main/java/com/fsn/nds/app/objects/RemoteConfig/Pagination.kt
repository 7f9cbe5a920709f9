/*
 * Pagination settings read by Gson from JSON; every field is nullable, so an explicit JSON null
 * overrides a default.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("paginationEnabled")
    val enabled: Boolean? = false,
    @SerializedName("pageLimit")
    val pageLimit: Int? = null,
    @SerializedName("bufferSize")
    val bufferSize: Int? = null
)
