/*
 * Forwards SDK exceptions and Firebase events to the host's listeners on the current
 * PaymentParameters, and drops them when no listener is set. Running traces live in one map.
 * startTrace records a start time and the attribute calls add to it. stopTrace removes the trace
 * and logs an event with duration_ms, while discardTrace and clearAllTraces remove traces without
 * logging.
 */
package com.fsn.payments.callbacks.analytics.mixpanel

import android.os.SystemClock
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener.TraceType
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.payment.CreateOrderAndProcessPayment

/**
 * Logs the SDK's exceptions and Firebase events through the host's callbacks, and keeps the
 * running traces: a stopped trace is logged as an event with its duration and attributes.
 */
object FirebaseLogger {
    private class Trace(val startedAt: Long, val attributes: MutableMap<String, String?>)

    /**
     * Keys look like "FLOW_checkout". Insertion order is kept, so stopAllTraces logs the oldest
     * trace first.
     */
    private val traces = LinkedHashMap<String, Trace>()
    /**
     * Name of the most recently started FLOW trace, used by addTraceAttributesToCurrentFlow.
     */
    private var currentFlow: String? = null

    private fun key(name: String, type: TraceType) = "${type.name}_$name"

    fun logException(throwable: Throwable?) {
        throwable ?: return
        CreateOrderAndProcessPayment.getInstance().paymentParameters
            ?.callbackListeners?.apiErrorCallback?.logException(throwable)
    }

    fun logFirebaseEvent(eventName: String?, eventData: Map<String, Any?>?) {
        val eventKey = eventName
        val data = eventData
        if (eventKey == null || !RemoteConfigHelper.isFirebaseLogConfigEnabled()) return
        val values = HashMap<String, Any>()
        // Null values are left out, since the host callback receives a map of non-null values.
        data?.forEach { (k, v) -> if (v != null) values[k] = v }
        CreateOrderAndProcessPayment.getInstance().paymentParameters
            ?.callbackListeners?.firebaseCallback?.logFirebaseEventForApiError(eventKey, values)
    }

    fun logFirebaseEvent(event: com.fsn.payments.callbacks.analytics.firebase.PaymentErrorEvent) {
        logFirebaseEvent(event.eventKey, event.prepareEventData())
    }

    @Synchronized
    fun startTrace(traceName: String, traceType: TraceType, attributes: Map<String, String?>? = null) {
        // Starting a trace with a name and type already running replaces the old entry and
        // restarts its clock. The attributes are copied, so the caller's map can change afterwards
        // without affecting the trace.
        traces[key(traceName, traceType)] =
            Trace(SystemClock.elapsedRealtime(), HashMap(attributes ?: emptyMap()))
        if (traceType == TraceType.FLOW) currentFlow = traceName
    }

    @Synchronized
    fun addTraceAttributes(traceName: String, traceType: TraceType, attributes: Map<String, String?>) {
        traces[key(traceName, traceType)]?.attributes?.putAll(attributes)
    }

    @Synchronized
    fun addTraceAttributesToCurrentFlow(attributes: Map<String, String?>) {
        currentFlow?.let { addTraceAttributes(it, TraceType.FLOW, attributes) }
    }

    @Synchronized
    fun stopTrace(traceName: String, traceType: TraceType) {
        val trace = traces.remove(key(traceName, traceType)) ?: return
        if (traceType == TraceType.FLOW && currentFlow == traceName) currentFlow = null
        val data = HashMap<String, Any?>(trace.attributes)
        data["duration_ms"] = SystemClock.elapsedRealtime() - trace.startedAt
        logFirebaseEvent("trace_" + key(traceName, traceType), data)
    }

    @Synchronized
    fun discardTrace(traceName: String, traceType: TraceType) {
        traces.remove(key(traceName, traceType))
        if (traceType == TraceType.FLOW && currentFlow == traceName) currentFlow = null
    }

    @Synchronized
    fun stopAllTraces() {
        // The keys are copied first because stopTrace removes entries during the loop. Splitting
        // at the first underscore turns "FLOW_pay_now" back into FLOW and "pay_now", which works
        // because no TraceType name contains an underscore.
        traces.keys.toList().forEach { k ->
            val type = TraceType.valueOf(k.substringBefore('_'))
            stopTrace(k.substringAfter('_'), type)
        }
    }

    @Synchronized
    fun clearAllTraces() {
        traces.clear()
        currentFlow = null
    }
}
