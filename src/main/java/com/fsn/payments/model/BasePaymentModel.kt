/*
 * Generic response wrapper whose status fields default to false or empty strings and whose payload
 * stays null unless given; JvmField exposes plain fields to Java.
 */
package com.fsn.payments.model

data class BasePaymentModel<out T>(

    @JvmField val success: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val message: String = "",
    @JvmField val responseProtocol: String?=null,
    @JvmField val requestProtocol: String?=null,
    @JvmField val userTrackingId: String="",
    @JvmField val statusCode : String = "",

    @JvmField val data: T? = null

)
