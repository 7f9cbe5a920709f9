package com.fsn.nds.app.analytics.mixpanel

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.runBlocking
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Sends events and properties to the Mixpanel client of MixpanelManager. Every call does
 * nothing while that client is unset.
 */
object MixpanelTracker {

    @JvmStatic
    val mixpanel: MixpanelAPI?
        get() = MixpanelManager.mixpanelAPI

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        mixpanel?.track(eventName, properties)
    }

    @JvmStatic
    fun track(eventName: String, properties: JSONObject?) = trackEvent(eventName, properties)

    @JvmStatic
    fun identify(userId: String?) {
        if (!userId.isNullOrEmpty()) mixpanel?.identify(userId)
    }

    @JvmStatic
    fun registerSuperProperties(properties: JSONObject) {
        mixpanel?.registerSuperProperties(properties)
    }

    @JvmStatic
    fun registerProperties(properties: JSONObject) = registerSuperProperties(properties)

    @JvmStatic
    fun setPeopleProperties(properties: JSONObject) {
        mixpanel?.people?.set(properties)
    }

    @JvmStatic
    fun setUserProperties(properties: JSONObject) = setPeopleProperties(properties)

    /** The value to register for a property: the value itself, or "" when it is absent. */
    @JvmStatic
    fun propertyValue(value: String?): String = value ?: ""

    /**
     * Stores when the super property [name] expires (in the expiry store of MixpanelEventHelper), [days] days from now, so that it is removed
     * once that time has passed.
     */
    @JvmStatic
    fun registerPropertyExpiry(days: Int, name: String) {
        val context = MixpanelManager.eventHelper?.preferences?.context ?: return
        val expiry = System.currentTimeMillis() + days * 24L * 60 * 60 * 1000
        runBlocking {
            context.dataStore.edit { it[longPreferencesKey(name)] = expiry }
        }
    }

    /** As registerPropertyExpiry, for an expiry [seconds] from now. */
    @JvmStatic
    fun registerPropertyExpirySeconds(name: String, seconds: Long) {
        val context = MixpanelManager.eventHelper?.preferences?.context ?: return
        val expiry = System.currentTimeMillis() + seconds * 1000
        runBlocking {
            context.dataStore.edit { it[longPreferencesKey(name)] = expiry }
        }
    }

    @JvmStatic
    fun trackBottomInAppDeeplink(pageName: String?) {
        registerSuperProperties(JSONObject().put("bottom_inapp_clicked_value", pageName ?: ""))
    }
}
