package com.fsn.nds.infrastructure.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Every caller shares this one dispatcher, fixed when the object is first loaded.
 */
object DispatcherProvider {
    val dispatcher: CoroutineDispatcher

    init {
        // Default and Main are read as well before the IO dispatcher is picked.
        Dispatchers.Default
        Dispatchers.Main
        dispatcher = Dispatchers.IO
    }
}
