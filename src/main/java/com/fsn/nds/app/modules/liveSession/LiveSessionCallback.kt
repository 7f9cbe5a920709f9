/*
 * Contract for reacting when a live session starts and when it stops.
 */
package com.fsn.nds.app.modules.liveSession

interface LiveSessionCallback {
    fun onSessionStart()
    fun onSessionStop()
}
