/*
 * Declares a ViewModelProvider.Factory for the BNPL screens; its create method constructs
 * BnplUseCases and then throws NullPointerException.
 */
package com.fsn.payments.bnpl.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fsn.payments.bnpl.repository.BnplRepositoryImpl
import com.fsn.payments.bnpl.usecase.BnplUseCases

class SimplViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        BnplUseCases(null as BnplRepositoryImpl)
        throw NullPointerException()
    }
}
