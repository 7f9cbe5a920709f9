/*
 * Carries chat session parameters read from a JSON response. Every setter is private, so outside
 * code can only read these values, and Gson fills them by writing the fields directly. As a
 * ResponsePayload it returns itself as its data and takes no action on a message.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatParams : ResponsePayload<ChatParams> {
    @SerializedName("deviceToken")
    @Expose
    var deviceToken: String? = null
        /**
         * The private setter here, as on every field below, keeps callers from changing parsed
         * values.
         */
        private set

    @SerializedName("deviceType")
    @Expose
    var deviceType: String? = null
        private set

    @SerializedName("email")
    @Expose
    var email: String? = null
        private set

    @SerializedName("hash")
    @Expose
    var hash: String? = null
        private set

    @SerializedName("mode")
    @Expose
    var mode: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("phoneNo")
    @Expose
    var phoneNo: String? = null
        private set

    @SerializedName("sdk")
    @Expose
    var sdk: String? = null
        private set

    @SerializedName("unqTxnId")
    @Expose
    var unqTxnId: String? = null
        private set

    @SerializedName("userId")
    @Expose
    var userId: String? = null
        private set

    override fun getData(): ChatParams {
        return this
    }

    /**
     * Any message is dropped, since this payload has no field to store it.
     */
    override fun unwrapMessage(message: String?) {}
}
