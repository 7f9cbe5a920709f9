/*
 * Supplies Dispatchers.Default, the shared coroutine pool for CPU-bound work, wherever a
 * DispatcherProvider is required.
 */
package com.fsn.payments.utils

import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider: DispatcherProvider {
    override fun getDispatcher() = Dispatchers.Default
}
