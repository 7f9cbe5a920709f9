package com.evleno.pg_facade.model

/** Shared with every gateway before a payment starts. */
class HelperData(
    @JvmField val configData: UserSession,
    @JvmField val isNativeOtpEnabled: Boolean
) {
    @JvmField var isDebugBuild: Boolean = false
}
