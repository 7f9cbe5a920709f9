/*
 * Bridges the app to the Retina tracking SDK. Constructing a RetinaManager, done once through
 * initialise, builds app metadata and calls Retina.init, passing this object as every SDK provider
 * callback: error logging, tracking status, user identifiers and extra fields, and HTTP
 * interceptors. Afterwards track forwards event maps or JSON to Retina.getInstance().
 * trackABConfig and triggerAbEventForANewRetinaSession push remote-config values after trimming
 * them per mixpanelConfig. Each forwarding call first checks getInstance() and is skipped when it
 * is null; track also records the drop to Crashlytics.
 */
package com.fsn.nds.app.analytics.tracker.retina

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.modules.home.widgets.NdnErrorReporter
import com.fsn.nds.app.objects.MixpanelConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.AdvertisingIdHelper
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.evleno.tracker.retina.Retina
import com.evleno.tracker.retina.api.RetinaEnvironmentConfig
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaCommonConfig
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.Store
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Interceptor
import org.json.JSONObject

class RetinaManager(private val appContext: Context) : Retina.RetinaErrorLogListener,
    Retina.ClientTrackingStatusProvider, Retina.RetinaUserDataProviders, Retina.ClientInterceptorsProvider {

    /**
     * When mixpanelConfig is enabled and sendAll is false, returns a new map holding only the
     * configKeySet keys present in configData, each value cast to String and cut to trimSize
     * characters. Otherwise configData is returned as is, null included. Example: trimSize 5 turns
     * "variantB" into "varia", and a non-String value throws ClassCastException.
     */
    private fun getOptimizedAbConfigMap(
        configData: Map<String, Any>?,
        mixpanelConfig: MixpanelConfig?
    ): Map<String, Any>? {
        if (mixpanelConfig != null && mixpanelConfig.enabled && !mixpanelConfig.sendAll) {
            val optimisedAbConfig: MutableMap<String, Any> = HashMap()
            for (key in mixpanelConfig.configKeySet) {
                configData?.get(key)?.let {
                    var value = it as String
                    value = if (value.length > mixpanelConfig.trimSize)
                        value.substring(0, mixpanelConfig.trimSize)
                    else value
                    optimisedAbConfig[key] = value
                }
            }
            // Returned even when empty, so an enabled config with no matching keys pushes an empty
            // map rather than the full one.
            return optimisedAbConfig
        }
        return configData
    }

    /**
     * Always returns a filled config, never null, despite the nullable type. store is FASHION,
     * matching the Store given to RetinaClientAppConfig.
     */
    private fun getRetinaCommonConfig(): RetinaCommonConfig? {
        val retinaCommonConfig = RetinaCommonConfig()
        retinaCommonConfig.appName = getApplicationName(appContext)
        retinaCommonConfig.currency = getCurrency()
        retinaCommonConfig.appVersion = getVersionName()
        retinaCommonConfig.appBuildNo = getVersionCode().toString()
        retinaCommonConfig.environment = getEnvironment()
        retinaCommonConfig.appPackageName = appContext.packageName
        retinaCommonConfig.store = Store.FASHION.getStoreType()
        retinaCommonConfig.nykaaVertical = getVerticalName()
        retinaCommonConfig.nykaaNdnSdkVersion = getNdnSdkVersion()
        retinaCommonConfig.nykaaExploreSdkVersion = getExploreSdkVersion()
        retinaCommonConfig.retinaSdkVersion = getRetinaSdkVersion()
        return retinaCommonConfig
    }

    private fun initializeRetina() {
        val retinaCommonConfig = getRetinaCommonConfig()
        // The literal is compared with itself, so the condition is always true and Prod is always
        // chosen.
        val retinaEnvironment: RetinaEnvironmentConfig = if ("Release".equals("Release", ignoreCase = true)) {
            RetinaEnvironmentConfig.Prod
        } else {
            RetinaEnvironmentConfig.PreProd
        }
        val retinaClientAppConfig =
            RetinaClientAppConfig(retinaEnvironment, Store.FASHION, retinaCommonConfig)
        // this fills all four provider slots because the class implements each of the four Retina
        // provider interfaces.
        val retinaResourceProviders = Retina.RetinaResourceProviders(this, this, this, this)
        Retina.init(
            appContext,
            ProcessLifecycleOwner.get(),
            retinaClientAppConfig,
            retinaResourceProviders
        )
    }

    /**
     * Reads every remote-config value and the mixpanelConfig object, trims them through
     * getOptimizedAbConfigMap and pushes the result only if a Retina instance exists. Both
     * as-casts throw if the fetched values have other types.
     */
    override fun triggerAbEventForANewRetinaSession() {
        val configData = getOptimizedAbConfigMap(
            RemoteConfigManager.getAllValues() as Map<String, Any>?,
            RemoteConfigManager.fetchObject(MixpanelConfig::class.java, "mixpanelConfig") as MixpanelConfig?
        )
        Retina.getInstance()?.let {
            it.pushABConfigForNewRetinaSession(configData)
        }
    }

    /**
     * Hands the JSON to the SDK unchanged, and does nothing when no Retina instance exists.
     */
    fun updatedRetinaConfig(retinaConfig: JSONObject?) {
        Retina.getInstance()?.let {
            it.updatedRetinaConfig(retinaConfig)
        }
    }

    /**
     * HashMap(map) copies the entries, so later edits to commonFields do not change the map
     * already returned.
     */
    override fun fetchExtraCommonFieldsAsMap(): HashMap<String?, String?>? {
        // an empty map is reported as no extra fields
        return if (RetinaCommonFields2.commonFields.isEmpty()) null
        else HashMap<String?, String?>(RetinaCommonFields2.commonFields)
    }

    /**
     * Expects the remote value as JSON like {"enabled":true}. A missing value gives false, and
     * unparseable JSON or a missing enabled field is passed to logParseError and also gives false.
     */
    override fun isRetinaSdkV2LogicEnable(): Boolean {
        val data = RemoteConfigManager.getStringValue("is_Retina_SDK_V2_Logic_Enable")
        var isEnable = false
        data?.let {
            try {
                val property = JSONObject(data)
                isEnable = property.getBoolean("enabled")
            } catch (e: Exception) {
                RemoteConfigManager.logParseError("is_Retina_SDK_V2_Logic_Enable", data, e)
            }
        }
        return isEnable
    }

    /**
     * initialise checks instance outside LOCK to skip locking once it is set, then again inside,
     * so a caller that waited for the lock does not build a second manager. Calls after the first
     * ignore their context.
     */
    companion object {
        var instance: RetinaManager? = null
            private set
        private val LOCK = ReentrantLock()
        fun initialise(appContext: Context) {
            if (null == instance) {
                LOCK.lock()
                try {
                    if (null == instance) {
                        instance = RetinaManager(appContext)
                    }
                } finally {
                    LOCK.unlock()
                }
            }
        }
    }

    /**
     * Runs on construction, so the SDK is initialised as soon as initialise creates the instance.
     */
    init {
        initializeRetina()
    }

    override fun getCustomerId(): String? {
        return User.getInstance(appContext).getUserId()
    }

    /**
     * Reads app_instance_id from the COM.FSN.NDSUSER preferences, returning an empty string when
     * it was never stored.
     */
    override fun getAppInstanceId(): String? {
        return appContext.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE)
            .getString("app_instance_id", "")
    }

    override fun getDeviceAdvertisingId(): String? {
        return AdvertisingIdHelper.getAdvertisingId(appContext)
    }

    override fun getMcId(): String {
        return getAdobeMarketId(appContext)
    }

    override fun getSessionId(): String? {
        return null
    }

    override fun isClientTrackingEnable(): Boolean {
        return UserMetaDataStore.isClientTrackingAllowed()
    }

    override fun retinaErrorLogger(exception: Throwable?) {
        exception?.let {
            CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                it,
                "Retina",
                true
            )
        }
    }

    /**
     * Wraps the exception in a new Throwable whose message is prefixed with the default country,
     * keeping the original as cause so its stack trace is still recorded.
     */
    override fun retinaDroppedEventErrorLogger(exception: Throwable?) {
        exception?.let {

            val countryOfOrigin = UserMetaDataStore.defaultCountry
            CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                Throwable("countryOfOrigin- " + countryOfOrigin + "\n" + it.message, it),
                "Retina",
                true
            )
        }
    }

    /**
     * Builds a new list holding one ChuckerInterceptor on each call.
     */
    override fun getInterceptors(): MutableList<Interceptor> {
        val interceptorList: MutableList<Interceptor> = ArrayList()
        interceptorList.add(ChuckerInterceptor(appContext))
        return interceptorList
    }

    /**
     * An Exception thrown by either NdnErrorReporter call is caught and recorded to Crashlytics
     * instead of propagating to the caller.
     */
    override fun retinaApiErrorLogger(exception: RetinaApiCallFailure?) {
        exception?.let {
            try {
                NdnErrorReporter.logRetinaFailure(exception)
                NdnErrorReporter.logRetinaErrorPath(exception)
            } catch (e: Exception) {
                CrashlyticsLog.recordWithLocation(
                    RetinaManager::class.java.name,
                    "Retina Sdk",
                    e,
                    "Retina",
                    true
                )
            }
        }

    }

    /**
     * Drops a null map, or an event arriving while getInstance() is null, and records each case to
     * Crashlytics with its own message.
     */
    fun track(eventMap: HashMap<String, Any?>?) {
        eventMap?.let {
            Retina.getInstance()?.let {
                it.pushEvent(eventMap)
                // Unit keeps this let non-null, so the elvis fallback fires only when
                // getInstance() returns null, whatever pushEvent returns.
                Unit
            } ?: CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                Exception("RetinaManager, Event not pushed to sdk as Retina instance is null"),
                "Retina",
                true
            )
            // For the same reason, the outer elvis branch runs only when eventMap is null.
            Unit
        } ?: run {
            CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                Exception("RetinaManager, Event not pushed to sdk as EventMap is null"),
                "Retina",
                true
            )
        }
    }

    /**
     * Follows the same flow as the map overload, for a JSONObject event.
     */
    fun track(eventJson: JSONObject?) {
        eventJson?.let {
            Retina.getInstance()?.let {
                it.pushEvent(eventJson)
                Unit
            } ?: CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                Exception("RetinaManager, Event not pushed to sdk as Retina instance is null"),
                "Retina",
                true
            )
            Unit
        } ?: run {
            CrashlyticsLog.recordWithLocation(
                RetinaManager::class.java.name,
                "Retina Sdk",
                Exception("RetinaManager, Event not pushed to sdk as EventJson is null"),
                "Retina",
                true
            )
        }
    }

    /**
     * Pushes the caller's map after the same mixpanelConfig trimming, and passes isNewFetch
     * through unchanged. Nothing happens without a Retina instance.
     */
    fun trackABConfig(allConfigMap: Map<String, Any>?, isNewFetch: Boolean) {
        val mixpanelConfig = RemoteConfigManager.fetchObject(
            MixpanelConfig::class.java,
            "mixpanelConfig"
        )
        val optimisedAbConfigMap =
            getOptimizedAbConfigMap(allConfigMap, mixpanelConfig as MixpanelConfig?)
        Retina.getInstance()?.let {
            it.pushABConfigData(optimisedAbConfigMap, isNewFetch)
        }
    }
}
