/*
 * Resolves a ViewModelStore lazily by invoking the given producer and casting its result to
 * ViewModelStoreOwner; any other result makes the cast throw.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

internal class OwnerViewModelStoreProvider1(ownerProducer: Function0<*>) : Function0<ViewModelStore> {

    private val ownerProducer = ownerProducer

    override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
