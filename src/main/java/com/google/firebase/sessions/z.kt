/*
 * Makes a 32-character lowercase hex ID from a random UUID with its dashes removed, and holds it
 * beside other session state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.sessions

import java.util.Locale
import java.util.UUID

internal class z(
    val a: Boolean,
    timeProvider: TimeProvider,
) {
    val b: TimeProvider = timeProvider
    var e: Int = -1
    lateinit var f: SessionDetails

    val c: () -> UUID = UUID::randomUUID
    /**
     * This must stay below c, because initializers run in order and a() calls c.
     */
    val d: String = a()


    fun a(): String =
        c().toString().replace(oldValue = "-", newValue = "").lowercase(Locale.ROOT)
}
