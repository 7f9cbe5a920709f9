/*
 * Stores and retrieves ints by string id, with the caller supplying a fallback for misses.
 */
package com.fsn.nds.app.modules.plp

interface IdIntCache {
    fun lookup(defaultValue: Int, id: String): Int
    fun store(value: Int, id: String)
}
