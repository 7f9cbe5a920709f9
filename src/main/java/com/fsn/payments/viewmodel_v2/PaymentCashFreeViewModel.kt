package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.payments.usecase.CashFreeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentCashFreeViewModel @Inject constructor(paymentCashFreeUseCase: CashFreeUseCase) : ViewModel() {

    /**
     * useCase is public so the CashFree continuations can call it. Each result field shares one
     * instance with its alias.
     */
    val useCase = paymentCashFreeUseCase
    val urlResult: MutableLiveData<Any> = MutableLiveData()
    val urlResultLiveData = urlResult
    val jsonResult: MutableLiveData<Any> = MutableLiveData()
    val jsonResultLiveData = jsonResult
}
