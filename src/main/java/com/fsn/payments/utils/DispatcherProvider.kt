/*
 * Lets callers ask for a coroutine dispatcher without naming a fixed one.
 */
package com.fsn.payments.utils

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun getDispatcher(): CoroutineDispatcher
}
