/*
 * Gson model of delivery details: serviceability, two integer turnaround values, a message, an
 * estimated delivery time and the enabled payment methods.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so missing keys stay null and callers must check
 * each field.
 */
data class DeliveryDetails(

	@SerializedName("serviceable")
	val serviceable: Boolean? = null,

	@SerializedName("o2sTat")
	val o2sTat: Int? = null,

	@SerializedName("o2dTat")
	val o2dTat: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("estimatedDeliveryTime")
	val estimatedDeliveryTime: String? = null,

	@SerializedName("enabledPaymentMethods")
	val enabledPaymentMethods:PaymentMethods2? = null,
)
