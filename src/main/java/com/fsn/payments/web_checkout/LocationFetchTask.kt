/*
 * Runs as a suspend block. It checks that location is on, awaits the fused provider's last
 * location, and sends the coordinates or an error text to the page through the activity.
 */
package com.fsn.payments.web_checkout

import android.annotation.SuppressLint
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

/** Reads the device's last known location and hands it to the page's auto-detect callback. */
internal class LocationFetchTask(private val activity: WebCheckoutActivity) : suspend (CoroutineScope) -> Unit {
    @SuppressLint("MissingPermission")
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isLocationEnabled(activity)) {
            activity.sendAutoDetectError("Location is disabled")
            return
        }
        try {
            val location = LocationServices.getFusedLocationProviderClient(activity).lastLocation.await()
            // The last known location can be null, for example right after location is switched
            // on; the page then gets an error instead.
            if (location == null) {
                activity.sendAutoDetectError("Location not available")
                return
            }
            val json = JSONObject().apply {
                put("latitude", location.latitude)
                put("longitude", location.longitude)
            }
            // Sent as a JSON string with latitude and longitude; an absent request gives an empty
            // callback name.
            activity.runJsCallback(activity.autoDetectRequest?.callback.orEmpty(), json.toString())
        } catch (e: Exception) {
            FirebaseLogger.logException(e)
            activity.sendAutoDetectError(e.toString())
        }
    }
}
