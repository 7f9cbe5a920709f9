/*
 * Hides UPI payment offers when the remote-config hybrid COD widget flag is on and
 * codWidgetDisabled is false, and both functions check that same pair of conditions. Offer rules
 * are filtered out of a copied list, while saved payment methods have their offer data cleared on
 * clones. A null input gives null.
 */
package com.fsn.payments.utils

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.model.SavedPaymentMethodsInfo

object CodPaymentFilter {
    /**
     * A shared mutable switch: setting it true stops the UPI handling in both functions, even when
     * the remote flag is on.
     */
    var codWidgetDisabled = false

    // Drops UPI offer rules while the hybrid COD widget is active
    @JvmStatic
    fun filterUpiOffers(paymentOffersRuleList: List<PaymentOffersRule>?): ArrayList<PaymentOffersRule>? {
        return if(paymentOffersRuleList == null) {
            null
        } else {
            val toReturn = ArrayList(paymentOffersRuleList)
            if (RemoteConfigHelper.getHybridCODWidget() && !codWidgetDisabled) {
                // The match ignores case, so "UPI" and "Upi_Intent" are dropped too, and rules for
                // other methods keep their order.
                return ArrayList(toReturn.filterNot { it.paymentMethod.equals("upi", true)  || it.paymentMethod.equals("upi_intent", true)})
            }
            toReturn
        }
    }

    // Clears offers on cloned UPI saved methods while the hybrid COD widget is active
    @JvmStatic
    fun clearUpiOffers(savedPaymentMethodsList: List<SavedPaymentMethodsInfo>?): List<SavedPaymentMethodsInfo>? {
        return if (savedPaymentMethodsList == null) {
            null
        } else {
            val toReturn = savedPaymentMethodsList.map { it.clone() }
            if (RemoteConfigHelper.getHybridCODWidget() && !codWidgetDisabled) {
                toReturn.forEach {
                    if (it.paymentMode.equals("upi", true) || it.paymentMode.equals("upi_intent", true)) {
                        it.offerKeys?.clear()
                        it.paymentOffersRule = null
                    }
                }

                return toReturn
            }
            // When the flag pair is off, the input list itself is returned rather than the clones.
            savedPaymentMethodsList
        }
    }
}
