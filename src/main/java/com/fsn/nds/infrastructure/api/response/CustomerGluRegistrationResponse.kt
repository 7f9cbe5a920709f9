/*
 * Gson model of a registration reply: a Data wrapper holding the token, plus the success flag.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class CustomerGluRegistrationResponse(
    @SerializedName("data")
    @get:JvmName("getData2")
    val data: Data,
    @SerializedName("success")
    @get:JvmName("isSuccessful")
    val status: Boolean
): ResponsePayload<CustomerGluRegistrationResponse> {

    /**
     * The data getter is renamed getData2 on the JVM so it does not clash with this getData
     * override.
     */
    override fun getData(): CustomerGluRegistrationResponse = this

}
