/*
 * Runs card bin-hash checks and payment-creation lookups against the payment repository,
 * publishing their outcomes through live data. validateBinHash posts a ValidateBinHashEvent to
 * result, and getInfoForPaymentCreation posts successful data to limits. The continuation classes
 * reach into the same repository and live data from outside.
 */
package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.fsn.payments.bnpl.model.PaymentResource
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.infrastructure.eventbus.events.ValidateBinHashEvent

@HiltViewModel
class PaymentCardViewModel @Inject constructor(cardRepository: PaymentRepository) : PaymentBaseViewModel() {

    val repository = cardRepository
    val cards = MutableLiveData<Any>()
    /**
     * Each LiveData-suffixed property is the same mutable object as its partner, so a post through
     * either name is seen under both.
     */
    val cardsLiveData = cards
    val limits = MutableLiveData<Any>()
    val limitsLiveData = limits
    val result = MutableLiveData<Any>()
    val resultLiveData = result

    /** The bin-hash check: a successful answer means the card's bin is valid for the offer. */
    suspend fun validateBinHash(params: Map<String, Any>, errorMessage: String) {
        // Every emission posts a new event. Success gives true with the answer's message, Failure
        // gives false with its message, and any other resource gives false with errorMessage.
        repository.fetchPaymentHashDetails(params).collect {
            when (it) {
                is PaymentResource.Success<*> -> result.postValue(ValidateBinHashEvent(true, (it.data as BasePaymentModel<*>).message))
                is PaymentResource.Failure<*> -> result.postValue(ValidateBinHashEvent(false, (it.data as BasePaymentModel<*>).message))
                else -> result.postValue(ValidateBinHashEvent(false, errorMessage))
            }
        }
    }

    /** The card's payment-creation info (token, session) goes to limits as the whole response. */
    suspend fun getInfoForPaymentCreation(params: Map<String, Any>) {
        repository.fetchPaymentHash(params).collect {
            // Failures and other emissions post nothing, so limits only ever receives successful
            // data.
            if (it is PaymentResource.Success<*>) limits.postValue(it.data)
        }
    }
}
