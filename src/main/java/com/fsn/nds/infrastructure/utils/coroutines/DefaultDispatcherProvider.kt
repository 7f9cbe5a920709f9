/*
 * Supplies the standard kotlinx.coroutines Main, IO and Default dispatchers through
 * DispatcherProvider; being internal, it is visible only inside its module.
 */
package com.fsn.nds.infrastructure.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class DefaultDispatcherProvider: DispatcherProvider {
    override fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
