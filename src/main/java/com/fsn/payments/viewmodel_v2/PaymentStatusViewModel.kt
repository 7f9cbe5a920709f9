/*
 * Holds a payment status and message as untyped live data. Each LiveData-suffixed name is the same
 * mutable object as its partner.
 */
package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentStatusViewModel : ViewModel() {

    val status: MutableLiveData<Any> = MutableLiveData()
    val statusLiveData = status
    val message: MutableLiveData<Any> = MutableLiveData()
    val messageLiveData = message
}
