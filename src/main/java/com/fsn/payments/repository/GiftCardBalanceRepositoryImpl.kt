/*
 * Runs the gift card balance request through buildFlow, inherited from FlowLauncher, so callers
 * receive a Flow.
 */
package com.fsn.payments.repository

import com.fsn.payments.api.GiftCardApi
import com.fsn.payments.base.FlowLauncher
import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest

class GiftCardBalanceRepositoryImpl(private val apiService: GiftCardApi) : FlowLauncher(),
    GiftCardBalanceRepository {

    override fun fetchGiftCardBalance(giftCardBalanceRequest: GetGiftCardBalanceRequest) =
        buildFlow {
            // The request object is passed to the API unchanged.
            apiService.getGiftCardBalance(giftCardBalanceRequest)
        }
}
