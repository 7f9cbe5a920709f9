/*
 * Carries one gift card balance check together with the card number and PIN it was made with, so
 * observers can tell which card a balance belongs to.
 */
package com.fsn.payments.viewmodel.provider

import com.fsn.payments.infrastructure.api.response.GiftCardBalance

sealed class GiftCardResult(
    val balance: GiftCardBalance,
    val cardNumber: String,
    val cardPin: String,
    val flag: Boolean
) {
    /**
     * Always sets flag to false.
     */
    class UnflaggedGiftCardResult(
        response: GiftCardBalance,
        gcNumber: String,
        gcPin: String
    ) : GiftCardResult(response, gcNumber, gcPin, false)

    /**
     * flag is passed through unchanged, so this subtype can still hold false.
     */
    class FlaggedGiftCardResult(
        response: GiftCardBalance,
        gcNumber: String,
        gcPin: String,
        flag: Boolean
    ) : GiftCardResult(response, gcNumber, gcPin, flag)
}
