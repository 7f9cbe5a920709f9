package com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import kotlinx.coroutines.flow.FlowCollector

class OfferMappingCollector(
    private val upstream: FlowCollector<Offer>,
    private val viewModel: DynamicCouponsViewModel
) :
    FlowCollector<DynamicCouponsEntity> {
    override suspend fun emit(value: DynamicCouponsEntity) {
        val offer = viewModel.offerMapper.toOffer(value)
        // The copy forces isExpired to false. Auto-dismiss stays in seconds and is -1 when disabled
        // or unset. The pop-up delay becomes milliseconds (3 s gives 3000), or -1 if absent.
        upstream.emit(
            offer.copy(
                autoDismissDuration = if (viewModel.repository.getConfig().autoDismissEnabled == true)
                    viewModel.repository.getConfig().autoDismissTimeInSec ?: -1
                else -1,
                appearDelayInMillis = viewModel.repository.getConfig().popupShowDelayInSec?.let { it * 1000 }
                    ?: -1,
                isExpired = false
            )
        )
    }
}
