package com.fsn.nds.app.analytics.custom_trace

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Starts and stops the named Firebase Performance traces that time page loads. An instance keeps
 * the traces its screen holds, by name.
 */
class CustomTraceHelper {

    val traces = HashMap<String, Trace>()

    companion object {
        @JvmStatic
        fun startTrace(name: String): Trace {
            val trace = FirebasePerformance.getInstance().newTrace(name)
            trace.start()
            return trace
        }

        @JvmStatic
        fun stopTrace(trace: Trace) {
            trace.stop()
        }
    }
}
