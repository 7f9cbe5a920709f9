package com.fsn.nds.infrastructure.utils

/**
 * Shifts all consecutive keys in the map, starting at the given key, upwards by one.
 * @param startKey The first key to be shifted.
 * @return The number of entries that were shifted
 */
fun <T> MutableMap<Int, T>.shiftKeysUp(startKey: Int): Int {
    // Entries are removed before re-adding, so no put overwrites a key that has not moved yet.
    // Keys 3,4,5 with startKey 3 become 4,5,6.
    val currentKeys = mutableListOf<Pair<Int, T>>()

    var size = 0
    var index = startKey

    // Stops at the first missing key.
    while (containsKey(index)) {
        val value = remove(index)
        // A key holding null is removed but not re-added or counted.
        if (value != null) {
            currentKeys.add(index to value)
            size++
        }
        index++
    }

    currentKeys.forEach { (key, value) ->
        put(key + 1, value)
    }

    return size
}
