/*
 * Exposes UPI ID verification to the UI. verifyVpa hands the repository call, the target LiveData
 * and two false flags to collectData from the base view model.
 */
package com.fsn.payments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fsn.payments.base.PaymentBaseViewModel
import com.fsn.payments.repository.UpiVpaRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UpiVerifyVpaViewModel @Inject constructor(
    private val upiVerifyVpaRepository: UpiVpaRepository
) : PaymentBaseViewModel() {

    private val _verificationResult = MutableLiveData<Any>()

    /**
     * A read-only view of the same LiveData. Its values are typed Any, so observers must check the
     * type themselves.
     */
    val verificationResult: LiveData<Any> = _verificationResult

    /** Verifies the typed UPI ID; the answer is posted to verificationResult. */
    fun verifyVpa(vpa: String) {
        collectData(upiVerifyVpaRepository.verifyVpa(vpa), _verificationResult, false, false)
    }

}
