/*
 * Gson payload for delivery serviceability of a pincode: keyed details plus timing and message
 * fields. Every parameter has a default, so Kotlin adds a no-arg constructor and keys missing from
 * the JSON stay null.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class PincodeServiceabilityResponse(
    @SerializedName("details") val details: HashMap<String?, DeliveryDetails?>? = null,
    @SerializedName("o2sTat") val o2sTat: Int? = null,
    @SerializedName("o2dTat") val o2dTat: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("estimatedDeliveryTime") val estimatedDeliveryTime: String? = null,
) : ResponsePayload<PincodeServiceabilityResponse> {
    override fun getData(): PincodeServiceabilityResponse {
        return this
    }
}
