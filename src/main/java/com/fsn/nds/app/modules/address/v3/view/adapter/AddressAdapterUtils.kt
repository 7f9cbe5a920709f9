package com.fsn.nds.app.modules.address.v3.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toPublisher
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.provider.retrofit.ResponseMapper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.main.fragment.PaymentMethodsObserver
import com.google.android.gms.internal.auth.d2
import com.google.android.gms.internal.measurement.g4
import com.google.android.gms.internal.measurement.i0
import com.google.android.gms.internal.measurement.x7
import com.google.common.collect.d8
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.f
import com.google.firebase.perf.network.h
import com.google.firebase.perf.util.Timer
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.server_response.AppIntValue
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.payu.custombrowser.Bank
import io.reactivex.c0
import io.reactivex.j0
import io.reactivex.l
import org.json.JSONObject
import java.io.IOException

/**
 * The dp value from intOrZero is converted to pixels by dpToPx.
 */
fun resolveStatusCode(value: AppIntValue, utils: DisplayUtils): Int {
    return DisplayUtils.dpToPx(DisplayUtils.intOrZero(utils, value.app))
}

/**
 * A null s becomes "null", adding 4: offsetByLength(null, 2) returns 6.
 */
fun offsetByLength(s: String?, i: Int): Int {
    return s.toString().length + i
}

fun inflaterFor(group: ViewGroup, label: String): LayoutInflater {
    return LayoutInflater.from(group.context)
}

fun inflateView(
    inflater: LayoutInflater,
    label: String,
    group: ViewGroup,
    label1: String,
    i: Int,
    group1: ViewGroup?,
    z: Boolean
): View {
    // With z false the inflated view is returned without being added to group1, which only
    // supplies layout params.
    return inflater.inflate(i, group1, z)
}

fun encodeProto(proto: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
    // The property must be set on builder before build() to be part of the descriptor.
    builder.withProperty(proto.build())
    return builder.build()
}

/**
 * Setters run after construction, and null texts are passed through as they are.
 */
fun createWidgetModel(config: WidgetConfig, headerText: String?, footer: String?, linkText: String?, buttonText: String?): WidgetModel {
    val widget = WidgetModel(config)
    widget.setHeaderText(headerText)
    widget.setFooter(footer)
    widget.setLinkText(linkText)
    widget.setButtonText(buttonText)
    return widget
}

fun LifecycleOwner.toReactiveStream(data: MutableLiveData<Any>): l<Any> {
    // The publisher follows this owner's lifecycle before it is wrapped by l.g.
    return l.g(data.toPublisher(this))
}

fun mapWithRetry(provider: RetrofitApiProvider, i: Int, source: c0<Any>): c0<*> {
    return source.map(ResponseMapper(provider, i))
}

fun subscribeWithCallback(context: Context, name: String, callback: ApiCallback, source: c0<Any>): j0<*> {
    // subscribeWith returns the observer it was given, so the caller receives the ApiObserver.
    return source.subscribeWith(ApiObserver<Any>(context, name, callback))
}

fun getEnumItem(value: i0, count: Int, list: ArrayList<Any>, index: Int): Any? {
    // g4.h runs before the lookup; index outside list bounds throws IndexOutOfBoundsException.
    g4.h(count, value.name, list)
    return list[index]
}

/**
 * i only sets the initial capacity. For example, (16, "id", 7) gives "id7", and a null s is
 * appended as "null".
 */
fun concatWithCapacity(i: Int, s: String?, i1: Int): String {
    val sb = StringBuilder(i)
    sb.append(s)
    sb.append(i1)
    return sb.toString()
}

fun buildUrl(env: Environment2, builder: StringBuilder, middle: String?, end: String?): String {
    builder.append(env.scheme)
    builder.append(middle)
    builder.append(env.host)
    builder.append(end)
    return builder.toString()
}

fun prepareMap(context: Context, name: String) {
    // The map is created and not kept.
    LinkedHashMap<String, Any>()
}

fun observeFragment(fragment: PaymentMethodsFragment, i: Int, data: MutableLiveData<Any>, owner: LifecycleOwner) {
    // LiveData removes this observer when owner is destroyed.
    data.observe(owner, PaymentMethodsObserver(fragment, i))
}

/**
 * Any non-null value throws ClassCastException; only null returns normally.
 */
fun requireNullOrThrow(value: d2?) {
    value?.let { throw ClassCastException() }
}

fun requireNullOrThrowMeasurement(value: x7?) {
    value?.let { throw ClassCastException() }
}

fun throwCastError(value: d8?) {
    // Always throws, whatever the value is.
    throw ClassCastException()
}

fun recordTiming(timer: Timer, trace: f, metric: f) {
    trace.k(timer.a())
    h.c(metric)
}

/**
 * The message follows builder's existing text; a null message is appended as "null".
 */
fun logIoError(e: IOException, builder: StringBuilder, tag: String?) {
    builder.append(e.message)
    Log.d(tag, builder.toString())
}

fun trackBankError(e: Exception, builder: StringBuilder, bank: Bank, tag: String?) {
    builder.append(e.message)
    bank.addEventAnalytics(tag, builder.toString())
}

fun logError(e: Exception, builder: StringBuilder, tag: String?) {
    builder.append(e.message)
    Log.d(tag, builder.toString())
}

fun trackEvent(name: String, json: JSONObject, tracker: PaymentsMixpanelTracker) {
    tracker.track(GenericEvent(name, json))
}

fun getInflater(group: ViewGroup, label: String): LayoutInflater {
    return LayoutInflater.from(group.context)
}
