/*
 * Exposes a gift card balance lookup whose untyped result arrives as a Flow.
 */
package com.fsn.payments.repository

import com.fsn.payments.infrastructure.api.request.GetGiftCardBalanceRequest
import kotlinx.coroutines.flow.Flow

interface GiftCardBalanceRepository {
    fun fetchGiftCardBalance(giftCardBalanceRequest: GetGiftCardBalanceRequest): Flow<Any>
}
