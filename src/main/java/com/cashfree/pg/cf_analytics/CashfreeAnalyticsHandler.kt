/*
 * Reads the device's advertising id, caches and reports it, stores config version and cache
 * expiration settings, and answers connectivity checks, all from one object that plugs into RxJava
 * chains and the network layer. The integer kind picks the branch in apply, test and
 * isNetworkConnected. In the id flow, subscribe emits the id, or "" when none can be read, and
 * accept then writes it to memory and the datastore and registers it as a Mixpanel super property.
 * apply and test share the default SharedPreferences keys CONFIG_VERSION and
 * CACHE_EXPIRATION_TIME.
 */
package com.cashfree.pg.cf_analytics

import android.content.Context
import android.preference.PreferenceManager
import com.cashfree.pg.core.hidden.CFPaymentService
import com.cashfree.pg.network.NetworkConnectivity
import com.cashfree.pg.network.NetworkStatusListener
import com.cashfree.pg.ui.api.CFNativePaymentService
import com.fsn.nds.app.analytics.DeviceIdsDatastore
import com.fsn.nds.app.analytics.writeAdId
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.utils.AdvertisingIdHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class CashfreeAnalyticsHandler(
    val context: Context,
    val kind: Int
) : NetworkStatusListener, SingleOnSubscribe<String>, Consumer<Any?>, Predicate<Any>, Function<Any, Any> {
    // Consumer
    override fun accept(mobile_device_id: Any?) {
        val context = context
        // The cast lets null through, but any non-String value throws ClassCastException before
        // anything is cached.
        val mobile_device_id = mobile_device_id as String?
        AdvertisingIdHelper.cachedAdId = mobile_device_id
        val deviceIdDatastore = DeviceIdsDatastore.Factory(context)
        // runBlocking holds the calling thread until the datastore write completes, so the id is
        // persisted before the Mixpanel registration below runs.
        runBlocking { deviceIdDatastore.writeAdId(mobile_device_id) }
        // Only null skips registration; the "" that subscribe emits on failure is non-null, so it
        // is still cached, stored and registered.
        mobile_device_id?.let {
            val property = JSONObject()
            property.put("mobile_device_id", mobile_device_id)
            MixpanelTracker.registerSuperProperties(property)
        }
    }

    // SingleOnSubscribe
    override fun subscribe(emitter: SingleEmitter<String>) {
        val context = this.context
        val emitter = emitter
        val mobile_device_id = try {
            // getAdvertisingIdInfo is a blocking Play services call, so this subscribe needs to
            // run on a background scheduler.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // With limited ad tracking the real id is discarded and "" is emitted instead.
            if (!adInfo.isLimitAdTrackingEnabled) {
                adInfo.id ?: ""
            } else {
                ""
            }
        } catch (e: IOException) {
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            ""
        } catch (e: GooglePlayServicesNotAvailableException) {
            ""
        }
        // The Single always succeeds: each of the three caught failures becomes "", while any
        // other exception propagates out of subscribe.
        emitter.onSuccess(mobile_device_id)
    }

    // Function
    override fun apply(exp_time_min: Any): Any {
        val context = context
        val exp_time_min = exp_time_min as Int
        // Kind 0 stores the version and returns it unchanged as an Int; any other kind stores
        // minutes and returns seconds as a Long.
        when (kind) {
            0 -> {
                val v = exp_time_min
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("CONFIG_VERSION", v).apply()
                return v
            }
            else -> {
                val v = exp_time_min
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("CACHE_EXPIRATION_TIME", v).apply()
                // For example, 15 minutes is stored as 15 and returned as 900L.
                return TimeUnit.MINUTES.toSeconds(v.toLong())
            }
        }
    }

    // Predicate
    override fun test(exp_time_min: Any): Boolean {
        val context = context
        val exp_time_min = exp_time_min as Int
        return when (kind) {
            // Only kind 8 compares versions; with stored 3 and incoming 4 this returns true, and
            // with nothing stored the default 0 means any positive version passes.
            8 -> {
                val version = exp_time_min
                PreferenceManager.getDefaultSharedPreferences(context).getInt("CONFIG_VERSION", 0) < version
            }
            else -> {
                // With nothing stored, 60 minutes gives 3600 seconds, so an incoming 30 gives 1800
                // != 3600 and returns true; equal minutes return false.
                val currentExpTimeMin = TimeUnit.MINUTES.toSeconds(
                    PreferenceManager.getDefaultSharedPreferences(context).getInt("CACHE_EXPIRATION_TIME", 60).toLong())
                val v = exp_time_min
                TimeUnit.MINUTES.toSeconds(v.toLong()) != currentExpTimeMin
            }
        }
    }

    // NetworkStatusListener
    override fun isNetworkConnected(): Boolean {
        val context = context
        // Kinds 0 to 3 each use a different helper; every other kind uses NetworkConnectivity with
        // the application context.
        return when (kind) {
            0 -> {
                NetworkConnectivity.isConnected(context)
            }
            1 -> {
                CFPaymentService.isNetworkConnected(context)
            }
            2 -> {
                CFPaymentService.isNetworkAvailable(context)
            }
            3 -> {
                CFNativePaymentService.isNetworkConnected(context)
            }
            else -> {
                NetworkConnectivity.isConnected(context.applicationContext)
            }
        }
    }
}
