/*
 * Serializable Gson payload describing a payment and its order; getData returns the object itself.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentResponse2 : ResponsePayload<PaymentResponse2?>, Serializable {
    // payment response fields
    @Expose
    @SerializedName("hashValue")
    var hashValue: String? = null

    @Expose
    @SerializedName("totalAmount")
    var totalAmount: Double? = null

    @Expose
    @SerializedName("paymentMode")
    var paymentMode: String? = null

    @Expose
    @SerializedName("orderNo")
    var orderNo: String? = null

    @Expose
    @SerializedName("orderState")
    var orderState: String? = null

    /**
     * Gson builds this class through its no-arg constructor, which runs these initialisers, so
     * paymentStatus stays empty and message keeps its fallback text when the response omits those
     * keys.
     */
    @Expose
    @SerializedName("paymentStatus")
    var paymentStatus: String? = ""

    @Expose
    @SerializedName("message")
    var message: String? = "Something Went Wrong .Please try again"

    override fun getData(): PaymentResponse2? {
        return this
    }
}
