/*
 * Groups stateless static helpers, exposed to Java callers through @JvmStatic, each wrapping one
 * library call: dp-to-pixel conversion, layout inflation, widget model setup, RxJava and LiveData
 * bridging, string and URL building, debug logging and analytics tracking. No helper depends on
 * another or on shared fields, so they can be called in any order. Several of them append to a
 * StringBuilder passed in by the caller, which keeps the added text after the call.
 */
package com.fsn.nds.app.modules.address.v3.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toPublisher
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.ResponseMapper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.ApiResponse
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.main.fragment.PaymentMethodsObserver
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.server_response.AppIntValue
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import org.json.JSONObject
import java.io.IOException

object AddressAdapterUtils {
    /**
     * Passes value.app through utils.intOrZero, then converts that number from dp to pixels with
     * the static DisplayUtils.dpToPx, so the result depends on screen density.
     */
    @JvmStatic
    fun resolveStatusCode(value: AppIntValue, utils: DisplayUtils): Int {
        return DisplayUtils.dpToPx(utils.intOrZero(value.app))
    }

    /**
     * A null s becomes the text "null" through toString, so offsetByLength(null, 2) returns 6,
     * while offsetByLength("ab", 2) returns 4.
     */
    @JvmStatic
    fun offsetByLength(s: String?, i: Int): Int {
        return s.toString().length + i
    }

    /**
     * The inflater is taken from the group's context, so inflated views use that context.
     */
    @JvmStatic
    fun inflaterFor(group: ViewGroup, label: String): LayoutInflater {
        return LayoutInflater.from(group.context)
    }

    /**
     * i is the layout resource, group1 the optional parent for layout params and z whether to
     * attach; with z true and a parent given, inflate returns the parent, not the new view.
     */
    @JvmStatic
    fun inflateView(
        inflater: LayoutInflater,
        label: String,
        group: ViewGroup,
        label1: String,
        i: Int,
        group1: ViewGroup?,
        z: Boolean
    ): View {
        return inflater.inflate(i, group1, z)
    }

    /**
     * Builds the model from config, then sets the four texts in turn; null arguments reach the
     * setters as they are.
     */
    @JvmStatic
    fun createWidgetModel(config: WidgetConfig, headerText: String?, footer: String?, linkText: String?, buttonText: String?): WidgetModel {
        val widget = WidgetModel(config)
        widget.setHeaderText(headerText)
        widget.setFooter(footer)
        widget.setLinkText(linkText)
        widget.setButtonText(buttonText)
        return widget
    }

    /**
     * As an extension declared inside this object, Kotlin callers need AddressAdapterUtils in
     * scope, while Java callers pass the owner as the first argument.
     */
    @JvmStatic
    fun LifecycleOwner.toReactiveStream(data: MutableLiveData<Any>): Flowable<Any> {
        // The publisher follows this owner's lifecycle before it is wrapped as a Flowable.
        return Flowable.fromPublisher(data.toPublisher(this))
    }

    /**
     * One ResponseMapper is built per call from provider and i, and it maps every item the source
     * emits.
     */
    @JvmStatic
    fun <T> mapWithRetry(provider: RetrofitApiProvider, i: Int, source: Observable<T>): Observable<Any> {
        return source.map(ResponseMapper(provider, i))
    }

    /**
     * subscribeWith returns the ApiObserver it subscribes, so the caller gets that observer back,
     * built from context, name and callback.
     */
    @JvmStatic
    fun <T> subscribeWithCallback(context: Context, name: String, callback: ApiCallback<*>?, source: Observable<T>): Observer<*> {
        @Suppress("UNCHECKED_CAST")
        return (source as Observable<ApiResponse<ResponsePayload<Any>>>)
            .subscribeWith(ApiObserver<Any, ResponsePayload<Any>>(context, name, callback as ApiCallback<Any>?))
    }

    /**
     * i only sets the builder's starting capacity; the result is s followed by i1 in decimal, so
     * (16, "id", 7) gives "id7", and a null s adds "null".
     */
    @JvmStatic
    fun concatWithCapacity(i: Int, s: String?, i1: Int): String {
        val sb = StringBuilder(i)
        sb.append(s)
        sb.append(i1)
        return sb.toString()
    }

    /**
     * Appends in the order scheme, middle, host, end after whatever the builder already holds; a
     * null middle or end appends "null".
     */
    @JvmStatic
    fun buildUrl(env: Environment2, builder: StringBuilder, middle: String?, end: String?): String {
        builder.append(env.scheme)
        builder.append(middle)
        builder.append(env.host)
        builder.append(end)
        return builder.toString()
    }

    @JvmStatic
    fun prepareMap(context: Context, name: String) {
        // The map is created and not kept.
        LinkedHashMap<String, Any>()
    }

    /**
     * LiveData removes this observer once owner reaches DESTROYED; until then each change goes to
     * a PaymentMethodsObserver built from fragment and i.
     */
    @JvmStatic
    fun observeLiveData(fragment: PaymentMethodsFragment, i: Int, data: LiveData<*>, owner: LifecycleOwner) {
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Any?>).observe(owner, PaymentMethodsObserver(fragment, i))
    }
    /**
     * The message is added to the caller's builder in place, so reusing that builder repeats
     * earlier text; a null message appends "null".
     */
    @JvmStatic
    fun logIoError(e: IOException, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        Log.d(tag, builder.toString())
    }

    /**
     * Works like logIoError for any Exception, logging at debug level under tag.
     */
    @JvmStatic
    fun logError(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        Log.d(tag, builder.toString())
    }

    /**
     * Wraps name and json in a GenericEvent and hands it to the tracker in one call.
     */
    @JvmStatic
    fun trackEvent(name: String, json: JSONObject, tracker: PaymentsMixpanelTracker) {
        tracker.track(GenericEvent(name, json))
    }

    /**
     * Returns an inflater for the group's context, as inflaterFor does.
     */
    @JvmStatic
    fun getInflater(group: ViewGroup, label: String): LayoutInflater {
        return LayoutInflater.from(group.context)
    }
}
