package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentSheetViewModel: ViewModel() {

    /**
     * Every field is typed Any, so observers must cast, and nothing here checks what type gets
     * posted.
     */
    val isLoading: MutableLiveData<Any> = MutableLiveData()
    val error: MutableLiveData<Any> = MutableLiveData()
    val success: MutableLiveData<Any> = MutableLiveData()
    val cards: MutableLiveData<Any> = MutableLiveData()
    val amount: MutableLiveData<Any> = MutableLiveData()
    val receipt: MutableLiveData<Any> = MutableLiveData()
}
