package com.fsn.payments.viewmodel.provider

import com.fsn.networking.model.ApiError
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.infrastructure.api.response.GiftCardBalance
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest

internal class GiftCardBalanceFetcher(
    private val viewModel: GiftCardViewModel,
    private val request: GetGiftCardBalanceRequest
) {
    suspend fun fetch() {
        viewModel.giftCardRepository.fetchGiftCardBalance(request).collect {
            // Each emission posts a new unflagged result. postValue keeps only the latest if
            // several arrive before the main thread runs.
            // A failed check posts a balance that carries the answer's message as its error.
            val model = when (it) {
                is PaymentResource.Success<*> -> it.data as BasePaymentModel<*>
                is PaymentResource.Failure<*> -> it.data as BasePaymentModel<*>
                else -> null
            }
            val balance = (if (model?.success == true) model.data as? GiftCardBalance else null)
                ?: GiftCardBalance().apply { error = ApiError().apply { message = model?.message } }
            viewModel.state.postValue(
                GiftCardResult.UnflaggedGiftCardResult(
                    balance,
                    request.cardNumber ?: "",
                    request.cardPin ?: ""
                )
            )
        }
    }
}
