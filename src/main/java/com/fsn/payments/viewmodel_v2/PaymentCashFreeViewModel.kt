package com.fsn.payments.viewmodel_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash
import com.fsn.payments.usecase.CashFreeUseCase
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PaymentCashFreeViewModel @Inject constructor(paymentCashFreeUseCase: CashFreeUseCase) : ViewModel() {

    /**
     * useCase is public so the CashFree continuations can call it. Each result field shares one
     * instance with its alias.
     */
    val useCase = paymentCashFreeUseCase
    val mutableUrlResult: MutableLiveData<Any?> = MutableLiveData()
    val urlResult = mutableUrlResult
    val mutableJsonResult: MutableLiveData<Result<CashFreeV2Hash>?> = MutableLiveData()
    val jsonResult = mutableJsonResult

    /** Posts the payment request body to url; the CashFree hash result arrives in jsonResult. */
    fun makeCasfreePaymentHashApiCall(url: String, jsonObject: JsonObject) {
        viewModelScope.launch(block = CashFreeJsonContinuation(this, url, jsonObject))
    }

    /** Posts the query map to url; the payment hash arrives in urlResult. */
    fun makeCasfreePaymentHashApiCall(url: String, queryMap: Map<String, Any>) {
        viewModelScope.launch(block = CashFreeUrlContinuation(this, url, queryMap))
    }
}
