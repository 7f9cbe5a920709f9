package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentSheetViewModel: ViewModel() {

    /**
     * Every field is typed Any, so observers must cast, and nothing here checks what type gets
     * posted.
     */
    val mutableIsLoading: MutableLiveData<Any> = MutableLiveData()
    val mutableError: MutableLiveData<Any> = MutableLiveData()
    val mutableSuccess: MutableLiveData<Any> = MutableLiveData()
    val mutableCards: MutableLiveData<Any> = MutableLiveData()
    val mutableAmount: MutableLiveData<Any> = MutableLiveData()
    val mutableReceipt: MutableLiveData<Any> = MutableLiveData()
}
