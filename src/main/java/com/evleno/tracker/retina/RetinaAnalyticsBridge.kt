package com.evleno.tracker.retina

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evleno.tracker.retina.analytics.RetinaEventPusher
import com.evleno.tracker.retina.analytics.RetinaEventPusherV2
import com.evleno.tracker.retina.analytics.RetinaEventType
import com.evleno.tracker.retina.analytics.RetinaSDKEventName
import com.evleno.tracker.retina.api.RetinaEnvironment
import com.evleno.tracker.retina.config.RetinaClientAppConfig
import com.evleno.tracker.retina.config.RetinaDeviceProperties
import com.evleno.tracker.retina.utils.RetinaLifecycleObserver
import com.evleno.tracker.retina.utils.RetinaUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Singleton that routes events, config updates and app lifecycle callbacks to one of two pushers,
 * picked once in initialise; the private constructor means instances come only from there.
 */
class RetinaAnalyticsBridge private constructor() : RetinaLifecycleObserver{

    /**
     * Scope on the main dispatcher, used so the lifecycle observer is added on the main thread.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Feeds the throttled A/B path used only when the V1 pusher is active.
     */
    private val abConfigEventSubject: PublishSubject<Map<String, Any>> = PublishSubject.create()
    /**
     * Set to true by pushAbConfigEvent, and nothing here resets it, so after the first send only
     * calls with isNewFetch pass.
     */
    private var abConfigEventShouldTrigger:Boolean = false
    private var retinaEventPusher: RetinaEventPusher? = null
    private var retinaEventPusherV2: RetinaEventPusherV2? = null

    companion object {
        /**
         * Read by every routing method; it holds the value from the first successful initialise.
         */
        private var isRetinaEventPusherV2Enable: Boolean = false
        @Volatile
        var instance: RetinaAnalyticsBridge? = null
            private set

        /**
         * Double-checked locking: the outer null check avoids the lock once built, and the inner
         * one stops two threads both building. Later calls return the existing instance and ignore
         * their arguments.
         */
        fun initialise(appContext: Context, lifecycleOwner: LifecycleOwner, retinaClientAppConfig: RetinaClientAppConfig, resourceProvides:Retina.RetinaResourceProviders): RetinaAnalyticsBridge? {
            if (instance == null) {
                synchronized(RetinaAnalyticsBridge::class.java) {
                    if (instance == null) {
                        RetinaEnvironment.init(retinaClientAppConfig.environmentType)
                        RetinaDeviceProperties.initialise(appContext)
                        val bridge = RetinaAnalyticsBridge()
                        // Only the pusher matching this flag is created; the other stays null, so
                        // the safe calls on it do nothing.
                        isRetinaEventPusherV2Enable = resourceProvides.userDataProviders.isRetinaSdkV2LogicEnable()
                        if (isRetinaEventPusherV2Enable) {
                            bridge.retinaEventPusherV2 = RetinaEventPusherV2(appContext, retinaClientAppConfig, resourceProvides)
                        } else {
                            bridge.retinaEventPusher = RetinaEventPusher(appContext, retinaClientAppConfig, resourceProvides)
                        }

                        bridge.configureRetinaLifeCycleWithApp(lifecycleOwner)
                        // Assigned last, through the volatile field, so other threads see the
                        // instance only after its pusher and subscriptions exist.
                        instance = bridge
                    }
                }
            }
            return instance
        }
    }

    private fun configureRetinaLifeCycleWithApp(lifecycleOwner: LifecycleOwner?) {
        // The observer is added in a launched coroutine, so lifecycle callbacks may begin only
        // after initialise has returned.
        coroutineScope.launch {
            lifecycleOwner?.lifecycle?.addObserver(this@RetinaAnalyticsBridge)
        }

        // Batch A/B config updates so at most one event is sent every 5 seconds
        disposable.add(abConfigEventSubject.throttleLast(5, TimeUnit.SECONDS).subscribe { configMap ->
            prepareAndTriggerAbEvent(configMap)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
            // Clears the active pusher's disposables; this bridge's own throttle subscription is
            // left in place.
            if(isRetinaEventPusherV2Enable) retinaEventPusherV2?.onClearRetinaDisposable() else retinaEventPusher?.onClearRetinaDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        if (isRetinaEventPusherV2Enable) retinaEventPusherV2?.didAppPause() else retinaEventPusher?.didAppPause()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        if (isRetinaEventPusherV2Enable) retinaEventPusherV2?.didAppResume() else retinaEventPusher?.didAppResume()
    }

    /**
     * Each non-empty String value becomes {key: parsed object}, or {key: raw string} when it is
     * not a JSON object; other value types are skipped. Example:
     * {"exp":"{\"v\":1}","flag":"on","n":3} gives [{"exp":{"v":1}},{"flag":"on"}]. Under V1 this
     * runs on the throttle's thread, receiving only the last map of each 5-second window.
     */
    fun prepareAndTriggerAbEvent(configMap: Map<String, Any>){
        val config = JSONArray();
        for ((key, value) in configMap.entries) {
            if (value is String && !RetinaUtil.isEmpty(value as String?)) {
                val abValue = JSONObject()
                try {
                    abValue.put(key, JSONObject(value as String?))
                } catch (e: JSONException) {
                    abValue.put(key, value)
                }

                config.put(abValue)
            }
        }
        val dictionary = JSONObject()
        // A failing put is logged, and the event is still sent with whatever fields were added
        // before it.
        try {
            dictionary.put("event_name", RetinaSDKEventName.a_b_config.name)
            dictionary.put("event_type", RetinaEventType.system.name)
            dictionary.put("hit_recorded_at", RetinaUtil.getTimeStampInMilliSecond())
            dictionary.put("a_b_config_values", config)
        } catch (e: Exception) {
            RetinaUtil.retinaNonFatalLogger(e)
        }
        // V2 takes the A/B event as an ordinary event; V1 has a dedicated entry point.
        if(isRetinaEventPusherV2Enable) retinaEventPusherV2?.didReceiveEvent(dictionary) else retinaEventPusher?.didReceiveAbEvent(dictionary)
    }

    // public API
    fun pushABConfigForNewRetinaSession(configMap: Map<String, Any>?) {
        // Null maps are ignored; V2 sends at once, V1 goes through the throttle.
        configMap?.let {
            if(isRetinaEventPusherV2Enable) prepareAndTriggerAbEvent(it)
            else abConfigEventSubject.onNext(it)
        }
    }

    fun pushAbConfigEvent(configMap: Map<String, Any>?, isNewFetch: Boolean) {
        configMap?.let {
            // The first non-null map always goes through; later ones go through only when
            // isNewFetch is true.
            if (!abConfigEventShouldTrigger || isNewFetch) {
                abConfigEventShouldTrigger = true
                if(isRetinaEventPusherV2Enable) prepareAndTriggerAbEvent(configMap)
                else abConfigEventSubject.onNext(it)
            }
        }
    }

    /**
     * Both forwarding methods do nothing before initialise, since neither pusher exists yet.
     */
    fun pushEvent(jsonObject: JSONObject?) {
        if(isRetinaEventPusherV2Enable) retinaEventPusherV2?.didReceiveEvent(jsonObject) else retinaEventPusher?.didReceiveEvent(jsonObject)
    }

    fun updatedRetinaConfig(retinaConfig: JSONObject?) {
        if(isRetinaEventPusherV2Enable) retinaEventPusherV2?.didReceiveRetinaConfig(retinaConfig) else retinaEventPusher?.didReceiveRetinaConfig(retinaConfig)
    }
}
