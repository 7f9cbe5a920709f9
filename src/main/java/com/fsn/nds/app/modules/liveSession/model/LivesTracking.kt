/*
 * Gson model that groups one optional LiveEvent per analytics target under the JSON keys
 * appsFlyer, cleverTap, gamooga and mixPanel. Read-only accessors unwrap each event's name and
 * payload, and every accessor yields null when its event object is absent.
 */
package com.fsn.nds.app.modules.liveSession.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
class LivesTracking {

    @Expose
    @SerializedName("appsFlyer")
    var appsFlyer: LiveEvent? = null
        private set

    @Expose
    @SerializedName("cleverTap")
    var clevertap: LiveEvent? = null
        private set

    @Expose
    @SerializedName("gamooga")
    var gamooga: LiveEvent? = null
        private set

    @Expose
    @SerializedName("mixPanel")
    var mixPanel: LiveEvent? = null
        private set

    /**
     * Despite its name, this returns the appsFlyer event's payload, not the cleverTap one.
     */
    val appsFlyerClevertapEventPayload: HashMap<String, Any>?
        get() = appsFlyer?.eventPayload

    val clevertapEventPayload: HashMap<String, Any>?
        get() = clevertap?.eventPayload

    val mixPanelEventPayload: HashMap<String, Any>?
        get() = mixPanel?.eventPayload

    val appsFlyerEventName: String?
        get() = appsFlyer?.eventName

    val clevertapEventName: String?
        get() = clevertap?.eventName

    val mixPanelEventName: String?
        get() = mixPanel?.eventName

    val gamoogaEventPayload: HashMap<String, Any>?
        get() = gamooga?.eventPayload


    val gamoogaEventName: String?
        get() = gamooga?.eventName


}
