/*
 * Single-method functional interface, so a Kotlin lambda can be passed wherever an
 * EventCallback<T> is expected.
 */
package com.fsn.nds.app.utils

fun interface EventCallback<T> {
    fun onEvent(data: T, key: String, value: String)
}
