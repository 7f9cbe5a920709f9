/*
 * Routes callbacks to handlers on RetinaEventPusherV2 or RetinaSdkWorkerManager, choosing one by
 * the kind set at construction. One instance can serve as an Rx Predicate, an Rx Consumer or a
 * Play Services failure listener.
 */
package com.evleno.tracker.retina.analytics

import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.JsonElement
import com.payu.otpparser.b
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import org.json.JSONObject

/** Shared Rx / Play Services callback; [kind] selects which handler runs. */
class RetinaCallbackDispatcher(@JvmField val kind: Int) : Consumer<Any>, Predicate<Any>,
    OnFailureListener {
    /**
     * Kinds 1, 2 and 4 have their own filters, and every other kind falls to the worker response
     * filter; a value whose type does not match the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = when (kind) {
        1 -> RetinaEventPusherV2.filterEventList(value as List<JSONObject>)
        2 -> RetinaEventPusherV2.filterApiResponse(value as JsonElement)
        4 -> RetinaSdkWorkerManager.filterWorkerEventList(value as List<JSONObject>)
        else -> RetinaSdkWorkerManager.filterWorkerApiResponse(value as JsonElement)
    }

    override fun accept(value: Any) {
        when (kind) {
            // Only kinds 0 and 3 reach the pusher; all others go to the worker handler.
            0 -> RetinaEventPusherV2.handleApiResponse(value as JsonElement)
            3 -> RetinaEventPusherV2.handleSecondaryApiResponse(value as JsonElement)
            else -> RetinaSdkWorkerManager.handleWorkerApiResponse(value as JsonElement)
        }
    }

    override fun onFailure(exc: Exception) {
        // A null message is concatenated as the text "null".
        val message = exc.message + "Consent SmsRetriever failure"
        b.a(message)
    }
}
