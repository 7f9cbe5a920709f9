/*
 * Turns the device's position into a UserAddress published on addressLiveData. fetchLocation first
 * needs a location provider to be on and fine location to be granted. Otherwise it either opens
 * the system location settings or requests permission with requestCode and stops. handleLocation
 * reverse-geocodes a known location off the main thread. With no location yet, it requests a
 * single fresh fix, and LocationUpdateCallback feeds that fix back into handleLocation. Failures
 * go to failureCallback and a long toast.
 */
package com.fsn.nds.app.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.modules.cart.v3.model.UserAddress
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.util.Locale

class LocationHelper(private val activity: FragmentActivity, private val fragment: Fragment?) {

    /**
     * The permission request uses this code, so callers can match the result to it.
     */
    val requestCode = 44

    private val locationPermissions =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * From Android 12, fine location is requested together with coarse, since the user can choose
     * to grant only approximate location.
     */
    private val locationPermissionsAndroid12 =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val addressLiveData: MutableLiveData<UserAddress> by lazy { MutableLiveData() }

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

    var failureCallback: FailureCallback? = null

    /**
     * This one callback instance is reused for every fresh-location request.
     */
    private val locationCallback = LocationUpdateCallback(this)

    fun interface FailureCallback {
        fun onFailure(message: String)
    }

    /**
     * The callback is told first, then the toast is shown; both shown callers run on the UI
     * thread.
     */
    fun notifyFailure(message: String) {
        failureCallback?.onFailure(message)
        Toast.makeText(
            activity,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    fun fetchLocation() {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Either GPS or the network provider is enough to continue.
        if (gpsEnabled || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Only the fine permission decides whether the fetch goes ahead.
            val allGranted = locationPermissions.all { permission ->
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            }
            // This branch only asks for permission; no location is read until fetchLocation is
            // called again once it is granted.
            if (!allGranted) {
                if (fragment != null) {
                    fragment.requestPermissions(
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                            locationPermissions else locationPermissionsAndroid12,
                        requestCode
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                            locationPermissions else locationPermissionsAndroid12,
                        requestCode
                    )
                }
            } else {
                // The last known location is handed to a FragmentListenerDispatcher built around
                // this helper.
                fusedClient.lastLocation.addOnSuccessListener(FragmentListenerDispatcher(this, 28));
            }
        } else {
            notifyFailure(
                "Please enable location from settings!"
            )
            // After the toast, the system location settings screen is opened so the user can turn
            // a provider on.
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    fun handleLocation(location: Location?) {
        if (location != null) {
            // Geocoding runs on a new thread and asks for at most one address.
            Thread {
                // This lookup runs synchronously on a background thread; a thrown exception counts
                // as no result.
                val addresses = try {
                    Geocoder(activity, Locale.getDefault())
                        .getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: Exception) {
                    null
                }
                // The result is posted back to the UI thread, because LiveData.value may only be
                // set on the main thread.
                activity.runOnUiThread {
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        addressLiveData.value = UserAddress(address)
                    } else {
                        notifyFailure(
                            "Location fetch failed. Please try again!"
                        )
                    }
                }
            }.start()
        } else {
            // No known location yet: ask for a single fresh update
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    companion object {
        /**
         * The request is shared by all instances: high accuracy, 1000 ms interval, 500 ms fastest,
         * and it stops after one update.
         */
        @JvmField
        val locationRequest: LocationRequest = LocationRequest.create()
            .setInterval(1000L)
            .setFastestInterval(500L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1)
    }
}
