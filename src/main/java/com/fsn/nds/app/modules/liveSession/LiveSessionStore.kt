package com.fsn.nds.app.modules.liveSession

/**
 * Process-wide holder of the live session that the web page reports through WebBridge
 * (setLiveDetails / clearLiveDetails). While it holds details, product events sent from a
 * live-session page (CleverTapEvents) carry them as extra properties.
 */
class LiveSessionStore private constructor() {

    /** The page's live data, key by key; null or empty while no session runs. */
    var liveDetails: HashMap<String, Any?>? = null

    fun isSessionActive(): Boolean = !liveDetails.isNullOrEmpty()

    /** Copies the session details into an event's properties. */
    fun addSessionParams(params: HashMap<String, Any?>) {
        liveDetails?.let { params.putAll(it) }
    }

    companion object {
        private val instance = LiveSessionStore()

        @JvmStatic
        fun getInstance(): LiveSessionStore = instance
    }
}
