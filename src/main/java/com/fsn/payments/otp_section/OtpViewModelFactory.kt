package com.fsn.payments.otp_section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the OtpViewModel of an OTP sheet with the sheet's own repository. */
class OtpViewModelFactory(private val repo: OtpRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OtpViewModel(repo) as T
}
