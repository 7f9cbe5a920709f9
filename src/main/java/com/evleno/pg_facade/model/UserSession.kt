package com.evleno.pg_facade.model

/** What the gateways read of the user and the app when building a payment. */
class UserSession(
    @JvmField val sharedPreferenceData: UserSharedPreferenceData,
    @JvmField val appInfo: AppInfo
) {
    class AppInfo(@JvmField val appVersion: String?)
}
