/*
 * Sends the sample list and upgrade flag to the add/remove use case, runs its flow upstream on the
 * IO dispatcher, and suspends while collecting emissions with mode 0.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import kotlinx.coroutines.flow.flowOn

internal suspend fun loadFreeSamples(viewModel: CartFreeSampleViewModel, sampleList: ArrayList<*>, isCartUpgraded: Boolean) {
    viewModel.addRemoveFreeSampleItemUseCase.invoke(sampleList, isCartUpgraded)
        .flowOn(viewModel.dispatcherProvider.ioDispatcher())
        .collect(CartFreeSampleStateCollector(viewModel, 0))
}
