/*
 * A suspend action that starts the IP address request through the view model's API client, with
 * IpAddressCallback handling the reply. It adds the returned disposable to the view model's
 * composite so the request is disposed along with the others.
 */
package com.fsn.nds.app.splash

import kotlinx.coroutines.CoroutineScope

internal class FetchIpAddressAction(
    private val viewModel: SplashViewModel,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        SplashViewModel.compositeDisposableOf(viewModel).add(
            SplashViewModel.apiOf(viewModel).getIpAddress(
                IpAddressCallback(viewModel, tag),
                tag
            )
        )
    }
}
