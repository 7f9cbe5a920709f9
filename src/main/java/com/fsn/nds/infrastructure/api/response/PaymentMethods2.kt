/*
 * Gson payload of which payment methods are available, cash on delivery and prepaid, each null
 * when its key is absent.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class PaymentMethods2(
    @SerializedName("COD") val cod: Boolean? = null,
    @SerializedName("prepaid") val prepaid: Boolean? = null,
) {
    override fun toString(): String = "PaymentMethods(cod=$cod, prepaid=$prepaid)"
}
