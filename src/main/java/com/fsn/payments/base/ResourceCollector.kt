package com.fsn.payments.base

import com.fsn.payments.bnpl.model.PaymentResource

import kotlinx.coroutines.flow.FlowCollector

// Forwards every upstream value downstream as a PaymentResource.
class ResourceCollector<T>(private val downstream: FlowCollector<PaymentResource<Any>>) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only the PaymentResource class is checked at runtime, so other values throw
        // ClassCastException here.
        downstream.emit(value as PaymentResource<Any>)
    }
}
