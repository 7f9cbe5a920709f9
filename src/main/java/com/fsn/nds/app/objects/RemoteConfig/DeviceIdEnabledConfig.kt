/*
 * Per-screen device-ID switches; new login/signup defaults on, home off.
 */
package com.fsn.nds.app.objects.RemoteConfig

data class DeviceIdEnabledConfig(
    val newLoginSignup: Boolean = true,
    val home: Boolean = false
)
