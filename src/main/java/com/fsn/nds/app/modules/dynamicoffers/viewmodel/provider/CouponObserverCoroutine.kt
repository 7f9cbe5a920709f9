/*
 * Builds the coupon pipeline and collects it. Coupon entities from the repository pass an expiry
 * check against referenceTime, then the pop-up filter, and are then mapped to Offer. Each offer
 * updates the view model's tracking data before it reaches OfferFlowCollector. The call suspends
 * until the source flow completes or the coroutine is cancelled.
 */
package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

internal class CouponObserverCoroutine(
    private val viewModel: DynamicCouponsViewModel,
    private val referenceTime: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        val localEntityFlow =
            viewModel.repository.observeCoupons()

        val expiryFlow =
            Stage1ExpiryFlow(
                viewModel = viewModel,
                referenceTime = referenceTime,
                source = localEntityFlow
            )

        val popUpFilteredFlow =
            PopUpFilterFlow(
                viewModel = viewModel,
                source = expiryFlow
            )

        val offerFlow =
            OfferMapFlow(
                viewModel = viewModel,
                source = popUpFilteredFlow
            )

        val offerTrackingUpdater =
            OfferTrackingUpdater(viewModel)

        // The flows built above are cold and do no work until this collect. The catch only sees
        // failures upstream of it, in the filters, the mapping and the onEach step, and not
        // failures thrown inside OfferFlowCollector.
        offerFlow
            .onEach { offer ->
                offerTrackingUpdater.publishOffer(offer)
            }

            .catch { throwable ->
                FlowErrorHandler(viewModel).handle(this, throwable)
            }
            .collect(
                OfferFlowCollector(viewModel, 0)
            )
    }
}
