/*
 * PaymentOffersRule subtype holding only a title-visibility flag, with equality and hashing based
 * on that flag.
 */
package com.fsn.payments.offers_revamp.model

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule

class PaymentOffersRuleTitle(val isTitleShow: Boolean = false) : PaymentOffersRule() {

    override fun toString(): String {
        return "PaymentOffersRuleTitle(isTitleShow=$isTitleShow)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact classes are compared, a subclass instance never equals this type.
        if (other?.javaClass != javaClass) return false

        other as PaymentOffersRuleTitle

        return isTitleShow == other.isTitleShow
    }

    override fun hashCode(): Int {
        // Matches equals: equal flags always give the same hash, 1 or 0.
        return if (isTitleShow) 1 else 0
    }
}
