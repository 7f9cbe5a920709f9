/*
 * Gson model for the reply to a WhatsApp opt-in request. Its accessor methods turn the nullable
 * fields into non-null results; for example, when data is missing, isUserOptin gives false and
 * getUserNumber gives an empty string.
 */
package com.fsn.nds.app.objects

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class WhatsappOptinResponse {

    @field:SerializedName(value = "success")
    var success: Boolean = false

    @field:SerializedName(value = "message")
    var responseMessage: String? = ""

    @field:SerializedName(value = "data")
    var data: Data? = Data()

    fun getSuccessStatus(): Boolean {

        return this.success
    }

    fun getMessage(): String {

        // A message that parses as a whole number, such as "500", is replaced with a generic
        // apology. A null message skips this branch and returns "".
        if (responseMessage?.toIntOrNull() != null) {

            return "Sorry for Inconvenience"
        } else {

            return this.responseMessage ?: ""
        }
    }

    fun isUserOptin(): Boolean {

        return this.data?.optIn ?: false
    }

    fun getUserNumber(): String {

        return this.data?.phone ?: ""
    }

    @StabilityInferred(parameters = 0)
    class Data(
        @field:SerializedName(value = "phone")
        val phone: String = "",

        @field:SerializedName(value = "opt_in")
        val optIn: Boolean = false
    )
}
