package com.evleno.tracker.retina.config

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * The device's fixed properties, read once when the SDK starts and sent in every batch's common
 * fields.
 */
object RetinaDeviceProperties {
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    @JvmStatic
    fun initialise(appContext: Context) {
        val metrics = appContext.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    fun putInto(fields: JSONObject) {
        fields.put("device_manufacturer", Build.MANUFACTURER)
        fields.put("device_model", Build.MODEL)
        fields.put("os_name", "android")
        fields.put("os_version", Build.VERSION.RELEASE)
        fields.put("screen_width", screenWidth)
        fields.put("screen_height", screenHeight)
    }
}
