/*
 * Backs IdIntCache with an Android LruCache of 500 entries, evicting the least recently used id
 * when a new one exceeds that.
 */
package com.fsn.nds.app.modules.plp

import android.util.LruCache

class LruIdIntCache : IdIntCache {
    val cache = LruCache<String, Int>(500)
    override fun lookup(defaultValue: Int, id: String): Int {
        return cache.get(id) ?: defaultValue
    }

    override fun store(value: Int, id: String) {
        cache.put(id, value)
    }
}
