package com.fsn.nds.infrastructure.utils.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps destinationFunction so that calls coming quickly one after another reach it only once,
 * with the last value, after JobRelauncher's delay.
 */
@Suppress("UNCHECKED_CAST")
fun <T> debounce(
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    val relauncher = JobRelauncher(Ref.ObjectRef(), coroutineScope) { destinationFunction(it as T) }
    return { relauncher(it) }
}
