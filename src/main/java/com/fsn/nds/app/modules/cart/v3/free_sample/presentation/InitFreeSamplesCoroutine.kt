/*
 * Runs the free-sample fetch flow upstream on the view model's IO dispatcher, collecting each
 * emission into CartFreeSampleStateCollector with mode 1.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation

import kotlinx.coroutines.flow.flowOn

internal suspend fun initFreeSamples(viewModel: CartFreeSampleViewModel) {
    viewModel.freeSampleItemFetchUseCase.invoke()
        .flowOn(viewModel.dispatcherProvider.ioDispatcher())
        .collect(CartFreeSampleStateCollector(viewModel, 1))
}
