/*
 * Gson body with an optional mode, a required list of offer keys and a nested instrument object.
 * Mode defaults to null, and Gson leaves null fields out of the JSON by default.
 */
package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class PaymentOfferValidationRequest (
    @SerializedName("mode")             val mode : String?=null,
    @SerializedName("offerKeyList")     val offerKeyList: List<String>,
    @SerializedName("paymentInstrumentDTO")    val paymentInstrumentDTO: PaymentInstrumentDTO
) {
    /**
     * Every field is nullable, defaults to null and is a mutable JvmField. Callers set only the
     * fields that apply to the instrument in use, and unset ones are omitted from the serialized
     * JSON.
     */
    data class PaymentInstrumentDTO(
        @SerializedName("bin") @JvmField var bin: String?=null,
        @SerializedName("cardHash") @JvmField var cardHash: String?=null,
        @SerializedName("customerVPA") @JvmField var customerVPA: String?=null,
        @SerializedName("issuerBank") @JvmField var issuerBank: String?=null,
        @SerializedName("phoneNo") @JvmField var phoneNo: String?=null,
        @SerializedName("upiPackage") @JvmField var upiPackage: String?=null
    )
}
