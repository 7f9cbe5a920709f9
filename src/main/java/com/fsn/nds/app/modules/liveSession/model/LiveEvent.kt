/*
 * Gson model for one tracking event: an event name and a key-value payload, filled only by
 * deserialization because both setters are private.
 */
package com.fsn.nds.app.modules.liveSession.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
class LiveEvent {

    @Expose
    @SerializedName("eventName")
    var eventName: String? = null
        private set

    @Expose
    @SerializedName("eventPayload")
    var eventPayload: HashMap<String, Any>? = null
        private set
}
