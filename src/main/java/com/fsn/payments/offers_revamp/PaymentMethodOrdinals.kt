package com.fsn.payments.offers_revamp

import com.fsn.payments.enums.PaymentMethods

/**
 * This is intermediate Ordinals class responsible for
 * handling the ordinals of Payment Methods where Offers are Applicable.
 */
internal object PaymentMethodOrdinals {
    /**
     * Touches PaymentMethods.values() on first access; the result is discarded.
     */
    init {
        PaymentMethods.values()
    }
}
