/*
 * Request body pairing a search term with a store, sent as JSON under those keys.
 */
package com.fsn.nds.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class SearchQuery(
    @SerializedName("searchTerm") val searchTerm: String,
    @SerializedName("store") val store: String
)
