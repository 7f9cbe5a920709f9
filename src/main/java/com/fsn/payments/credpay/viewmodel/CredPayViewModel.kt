/*
 * Hilt-injected view model that exposes the injected CredPay use case and holds one nullable,
 * untyped LiveData as its state.
 */
package com.fsn.payments.credpay.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.credpay.usecase.CredPayUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CredPayViewModel @Inject constructor(private val useCase: CredPayUseCase) : PaymentBaseViewModel() {

    val mutableState: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Returns mutableState itself, so values set through either property reach the same observers.
     */
    val state: MutableLiveData<Any?>
        get() = mutableState

    val credPayUseCases: CredPayUseCase
        get() = useCase

}
