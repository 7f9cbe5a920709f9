package com.fsn.nds.infrastructure.utils

/** Java-style entry point of [shiftKeysUp] for maps seen through an `out` projection (the PLP row maps). */
object MapUtils {

    /** Shifts the consecutive keys from [startKey] up by one; returns how many entries moved. */
    @JvmStatic
    fun shiftKeys(map: MutableMap<Int, out Any?>, startKey: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (map as MutableMap<Int, Any?>).shiftKeysUp(startKey)
    }
}
