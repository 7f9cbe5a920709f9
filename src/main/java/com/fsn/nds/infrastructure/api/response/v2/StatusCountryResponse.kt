/*
 * Gson-mapped response body holding a status and a country string.
 */
package com.fsn.nds.infrastructure.api.response.v2

import com.google.gson.annotations.SerializedName

class StatusCountryResponse {

    @SerializedName("Status")
    private val status = ""

    @SerializedName("Country")
    val country = ""
}
