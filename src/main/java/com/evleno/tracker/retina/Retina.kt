package com.evleno.tracker.retina

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import com.evleno.tracker.retina.api.RetinaRetrofitApiClient
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.utils.RetinaApiCallFailure
import com.evleno.tracker.retina.utils.RetinaUtil
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import org.json.JSONObject

@Keep
class Retina private constructor(
    val retinaClientConfig: RetinaClientAppConfig,
    val retinaResourceProviders: RetinaResourceProviders,
) {

    companion object {
        private var instance: Retina? = null
        private val LOCK = ReentrantLock()

        @JvmStatic
        fun getInstance(): Retina? = instance

        /**
         * Initialise method of Retina
         * @param appContext : context of current application
         * @param lifecycleOwner : current lifecycle of application
         * @param retinaClientAppConfig : app config of the client
         * @param retinaResourceProviders : providers of user data, error logging, tracking status and interceptors
         */
        fun init(
            appContext: Context,
            lifecycleOwner: LifecycleOwner,
            retinaClientAppConfig: RetinaClientAppConfig,
            retinaResourceProviders: RetinaResourceProviders,
        ) {

            // Checked again under LOCK so concurrent calls build one instance. The first
            // successful call wins; later calls, even with a different config or providers, do
            // nothing.
            if (instance == null) {
                LOCK.withLock {
                    if (instance == null) {
                        // The bridge is set up before instance is assigned; if initialise throws,
                        // instance stays null and a later init call retries.
                        RetinaAnalyticsBridge
                            .initialise(
                                appContext = appContext,
                                lifecycleOwner = lifecycleOwner,
                                retinaClientAppConfig = retinaClientAppConfig,
                                resourceProvides = retinaResourceProviders,
                            )
                        instance = Retina(
                            retinaClientAppConfig,
                            retinaResourceProviders
                        )
                    }
                }
            }
        }

    }

    @Keep
    data class RetinaResourceProviders(
        val userDataProviders: RetinaUserDataProviders,
        val retinaErrorLogListener: RetinaErrorLogListener,
        val trackingStatusProvider: ClientTrackingStatusProvider,
        val clientInterceptorsProvider: ClientInterceptorsProvider,
    )

    @Keep
    interface RetinaUserDataProviders {
        fun getCustomerId(): String?
        fun getDeviceAdvertisingId(): String?
        fun getAppInstanceId(): String?
        fun getMcId(): String?
        fun getSessionId(): String?
        fun triggerAbEventForANewRetinaSession()
        /**
         * Optional; returning null adds no extra common fields.
         */
        fun fetchExtraCommonFieldsAsMap(): HashMap<String?, String?>? = null
        /**
         * V2 logic stays off unless a client overrides this.
         */
        fun isRetinaSdkV2LogicEnable(): Boolean = false
    }

    @Keep
    interface RetinaErrorLogListener {
        fun retinaErrorLogger(exception: Throwable?)
        fun retinaDroppedEventErrorLogger(exception: Throwable?)
        fun retinaApiErrorLogger(exception: RetinaApiCallFailure?)
    }

    @Keep
    interface ClientTrackingStatusProvider {
        // set default to true
        fun isClientTrackingEnable(): Boolean = true
    }

    @Keep
    interface ClientInterceptorsProvider {
        /**
         * @return list of client interceptors, null if no interceptor or user does not want to add.
         */
        fun getInterceptors(): List<Interceptor>?
    }


    /**
     * push the event to push queue,
     * IF provided eventObject is null log exception
     * @param eventObject: as JSONObject
     */
    fun pushEvent(eventObject: JSONObject?) {
        if (eventObject != null) {
            // Without a bridge instance the event is dropped with no log.
            RetinaAnalyticsBridge.instance?.pushEvent(eventObject)
        } else {
            RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Event object is null"))
        }
    }


    /**
     * push the event to push queue,
     * IF provided eventObject is null log exception
     * @param eventObject: as Map, converted to JSONObject
     */
    fun pushEvent(eventObject: Map<String, *>?) {
        if (eventObject != null && RetinaRetrofitApiClient.provideGson() != null) {
            // Gson or JSONObject parsing failures are logged as non-fatal instead of reaching the
            // caller.
            try {
                RetinaRetrofitApiClient.provideGson().toJson(eventObject)?.let {
                    RetinaAnalyticsBridge.instance?.pushEvent(JSONObject(it))
                } ?: RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Event object is null while calling pushEvent fun"))
            } catch (ex: Exception) {
                RetinaUtil.retinaNonFatalLogger(ex)
            }
        } else {
            // Logs one cause only; a null event is reported ahead of a missing Gson.
            when {
                eventObject == null -> RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Event object is null"))
                RetinaRetrofitApiClient.provideGson() == null -> RetinaUtil.retinaNonFatalLogger(Exception("Retina Sdk pushEvent, Gson object is null"))
            }
        }
    }

    /**
     * push ab data to be set on events.
     */
    fun pushABConfigData(configMap: Map<String, Any>?, isNewFetch: Boolean) {
        // Like the two methods below, a no-op while the bridge has no instance.
        RetinaAnalyticsBridge.instance?.pushAbConfigEvent(configMap,isNewFetch)
    }

    /**
     * push ab data to be set on events for a new retina session.
     */
    fun pushABConfigForNewRetinaSession(configMap: Map<String, Any>?) {
        RetinaAnalyticsBridge.instance?.pushABConfigForNewRetinaSession(configMap)
    }

    /**
     * Updates the sdk with new config.
     */
    fun updatedRetinaConfig(retinaConfig: JSONObject?) {
        RetinaAnalyticsBridge.instance?.updatedRetinaConfig(retinaConfig)
    }

}
