/*
 * Hides coroutine dispatcher choice behind three methods, so each implementation decides which
 * dispatchers callers receive.
 */
package com.fsn.nds.infrastructure.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface DispatcherProvider {
    fun mainDispatcher(): MainCoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher
    fun defaultDispatcher(): CoroutineDispatcher
}
