/*
 * Gson serializes the single private field under the key vpa.
 */
package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class DeleteSavedVPARequest(
    @SerializedName("vpa") private val vpa: String
)
