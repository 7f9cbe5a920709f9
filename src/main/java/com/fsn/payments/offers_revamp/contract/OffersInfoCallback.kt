package com.fsn.payments.offers_revamp.contract

import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel

interface OffersInfoCallback {
    /**
     * model may be null, so implementations must handle that case.
     */
    fun onOffersInfo(model : PaymentOfferValidateModel?)
}
