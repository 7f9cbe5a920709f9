/*
 * Receives AppsFlyer conversion and attribution callbacks and turns each into an Event-wrapped
 * State posted on resultLiveData, where errors become State.Error and usable data becomes
 * State.Result. attributionLiveData watches that stream and republishes only the map inside each
 * Result. On conversion success, two independent passes run over the same map: one posts a
 * deeplink on first launch, the other sets a Mixpanel user property. All posting goes through
 * postValue, so callbacks may arrive on any thread.
 */
package com.fsn.nds.app.analytics

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.CrashlyticsLog
import org.json.JSONObject

object AttributionListener : AppsFlyerConversionListener {

    /**
     * Written by every callback; several posts made before the main thread dispatches them can
     * collapse, leaving observers only the last one.
     */
    val resultLiveData: MutableLiveData<Event<State<*>>> = MutableLiveData()

    /**
     * The attribution map of each successful result, for the deeplink routers; errors post nothing.
     */
    @JvmField
    val attributionLiveData = MediatorLiveData<Map<*, *>>().apply {
        addSource(resultLiveData) { event ->
            (event?.content as? State.Result<*>)?.let { value = it.result as? Map<*, *> }
        }
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        var deferredLink: String? = null
        // A null map posts an Error, and the later crosspoll pass is skipped as well.
        if (conversionData == null) {
            resultLiveData.postValue(Event(State.Error<Any>(Exception("onConversionDataSuccess map is null"))))

        } else {
            // Only a non-empty deeplink_url on a first launch posts a Result, and that Result
            // holds a fresh map with just that one key, e.g. {deeplink_url=…}.
            if (conversionData.containsKey("deeplink_url") && !TextUtils.isEmpty(
                    conversionData["deeplink_url"] as String?
                )
            ) {
                if (conversionData.containsKey("is_first_launch")) {
                    var is_first_launch: Boolean =
                        conversionData["is_first_launch"] as Boolean
                    // When is_first_launch is false, or either key is absent, nothing is posted at
                    // all for this callback.
                    if (is_first_launch) {
                        try {
                            deferredLink = conversionData["deeplink_url"] as String;
                            var hashmap: HashMap<String, String> = HashMap()
                            hashmap["deeplink_url"] = deferredLink;

                            this.resultLiveData
                                .postValue(Event(State.Result(hashmap)))
                        } catch (e: Exception) {
                            CrashlyticsLog.recordException(e)
                            this.resultLiveData.postValue(
                                Event(
                                    State.Error<Any>(
                                        Exception(e)
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

        // This pass runs whether or not a deeplink was found above, so the crosspoll property can
        // be set on a first launch without any deeplink.
        if (conversionData != null) {
            if (conversionData.containsKey("is_first_launch")) {
                var is_first_launch = conversionData["is_first_launch"] as Boolean
                if (is_first_launch) {
                    try {
                        // Inspects the conversion data itself
                        val result = State.Result(conversionData)
                        if (result is State.Result<*>) {
                            val data = result.result as Map<*, *>

                            if (data.containsKey("crosspoll")) {
                                // The value is matched through toString(), so both a Boolean true
                                // and the string "true" in any case count; null or any other text
                                // counts as false.
                                if (java.lang.Boolean.parseBoolean(data["crosspoll"]?.toString())) {
                                    val userProperties = JSONObject()
                                    userProperties.put("crosspoll", true)
                                    MixpanelEvents.sendUserProperties(userProperties)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures in this pass are only logged; unlike the deeplink pass, no
                        // Error is posted.
                        CrashlyticsLog.recordException(e)
                    }
                }
            }
        }
    }

    override fun onConversionDataFail(str: String?) {
        // The message comes from str as given and may be null.
        this.resultLiveData.postValue(Event(State.Error<Any>(Exception(str))))
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.run {
            val validAttributions: MutableMap<Any?, Any?> = mutableMapOf()
            for (entry in this) {
                // Null keys or values are dropped, so an all-null input still posts a Result, but
                // with an empty map.
                if (entry.key == null || entry.value == null) {
                    continue
                }
                validAttributions[entry.key] = entry.value
            }
            resultLiveData.postValue(Event(State.Result(validAttributions)))
        } ?: resultLiveData.postValue(Event(State.Error<Any>(Exception("onAppOpenAttribution map is null"))))
    }

    override fun onAttributionFailure(str: String?) {
        this.resultLiveData.postValue(Event(State.Error<Any>(Exception(str))))
    }
}
