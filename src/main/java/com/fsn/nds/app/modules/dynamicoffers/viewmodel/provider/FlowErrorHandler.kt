/*
 * Sends a flow failure to the repository's reportError without emitting a replacement value, so
 * the flow completes normally once the report is made.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.model.Offer

import kotlinx.coroutines.flow.FlowCollector

internal class FlowErrorHandler(
    private val viewModel: DynamicCouponsViewModel
) {

    suspend fun handle(
        collector: FlowCollector<Offer>,
        error: Throwable
    ) {
        viewModel.repository.reportError(error)
    }
}
