package com.fsn.payments.viewmodel.provider

import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest

internal class GiftCardBalanceFetcher(
    private val viewModel: GiftCardViewModel,
    private val request: GetGiftCardBalanceRequest
) {
    suspend fun fetch() {
        viewModel.giftCardRepository.fetchGiftCardBalance(request).collect {
            // Each emission posts a new unflagged result. postValue keeps only the latest if
            // several arrive before the main thread runs.
            viewModel.state.postValue(
                GiftCardResult.UnflaggedGiftCardResult(
                    it.balance,
                    request.gcNumber,
                    request.gcPin
                )
            )
        }
    }
}
