/*
 * A suspend action that starts the region request with RegionCallback as its handler and adds the
 * disposable to the view model's composite.
 */
package com.fsn.nds.app.splash

import kotlinx.coroutines.CoroutineScope

internal class LoadRegionAction(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        SplashViewModel.compositeDisposableOf(viewModel).add(
            SplashViewModel.apiOf(viewModel).getRegion(
                RegionCallback(viewModel)
            )
        )
    }
}
