/*
 * Passes each location result's latest location back to LocationHelper.handleLocation, completing
 * its single fresh-location request.
 */
package com.fsn.nds.app.utils

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val locationHelper: LocationHelper) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.lastLocation.let {
            locationHelper.handleLocation(it)
        }
    }
}
