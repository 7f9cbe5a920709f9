/*
 * Adapts values from the network flow for a downstream collector, choosing the path by mode. Mode
 * 0 swaps each value for a new ExploreEmptyResponse, and any other mode expects a Flow and
 * re-emits its items.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

import com.fsn.nds.app.explore.notification.domain.model.ExploreEmptyResponse
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationResponseCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (mode) {

            0 -> {

                // A value that is not a Result throws ClassCastException here.
                val response = value as Result<*>

                val mappedResponse = ExploreEmptyResponse()

                downstream.emit(
                    mappedResponse
                )
            }

            else -> {

                val upstreamFlow = value as Flow<Any?>

                collectUpstream(upstreamFlow)
            }
        }
    }

    private suspend fun collectUpstream(
        upstreamFlow: Flow<Any?>
    ) {

        // Suspends until upstreamFlow completes, so emit returns only after all of its items have
        // gone downstream.
        downstream.emitAll(upstreamFlow)
    }
}
