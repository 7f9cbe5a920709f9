package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentCardViewModel @Inject constructor(cardRepository: PaymentRepository) : PaymentBaseViewModel() {

    val repository = cardRepository
    /**
     * Each *LiveData property is the same instance as its backing field, so writes through either
     * reach the same observers.
     */
    val cards = MutableLiveData<Any>()
    val cardsLiveData = cards
    val limits = MutableLiveData<Any>()
    val limitsLiveData = limits
    val result = MutableLiveData<Any>()
    val resultLiveData = result
}
