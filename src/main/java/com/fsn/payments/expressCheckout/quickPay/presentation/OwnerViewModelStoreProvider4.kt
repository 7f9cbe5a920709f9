/*
 * Looks up the ViewModelStore lazily from whatever owner the producer returns at call time; a
 * non-owner result makes the cast throw.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

internal class OwnerViewModelStoreProvider4(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {

    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
