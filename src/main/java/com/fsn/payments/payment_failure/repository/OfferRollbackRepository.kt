/*
 * Declares the contract for rolling back an offer, whose result arrives as a flow of untyped
 * values.
 */
package com.fsn.payments.payment_failure.repository

import com.fsn.payments.infrastructure.api.request.OfferRollbackRequest
import kotlinx.coroutines.flow.Flow

interface OfferRollbackRepository  {

    fun rollbackOffer(offerRollbackRequest: OfferRollbackRequest) : Flow<Any?>
}
