/*
 * Holds app, build and SDK version strings as mutable nullable properties, each starting as an
 * empty string.
 */
package com.evleno.tracker.retina.config

/**
 * With no serialized-name annotations, Gson matches JSON keys to these property names.
 */
data class RetinaCommonConfig(
    var store: String? = "",
    var appName: String? = "",
    var currency: String? = "",
    var appVersion: String? = "",
    var appBuildNo: String? = "",
    var environment: String? = "",
    var nykaaVertical: String? = "",
    var appPackageName: String? = "",
    var nykaaNdnSdkVersion: String? = "",
    var nykaaExploreSdkVersion: String? = "",
    var retinaSdkVersion: String? = ""
)
