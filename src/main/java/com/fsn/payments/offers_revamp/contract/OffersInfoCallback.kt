/*
 * Callback contract that receives a PaymentOfferValidateModel through one method.
 */
package com.fsn.payments.offers_revamp.contract

import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel

interface OffersInfoCallback {
    fun onOffersInfo(model : PaymentOfferValidateModel)
}
