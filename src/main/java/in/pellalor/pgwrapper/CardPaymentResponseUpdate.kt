/*
 * Combines the saved-card marker with the common, network-parameter, bin hash, offer validation
 * and card type response callbacks into one card payment contract.
 */
package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.model.BinHashApiResponseUpdate
import `in`.pellalor.pgwrapper.model.CardTypeApiResponseUpdate
import `in`.pellalor.pgwrapper.model.CommonApiResponseUpdate
import `in`.pellalor.pgwrapper.model.NetworkParameterInterface
import `in`.pellalor.pgwrapper.model.PaymentOfferValidateApiResponseUpdate

interface CardPaymentResponseUpdate : SavedCardMarker, CommonApiResponseUpdate,
    NetworkParameterInterface, BinHashApiResponseUpdate, PaymentOfferValidateApiResponseUpdate,
    CardTypeApiResponseUpdate
