/*
 * Lists the store types, each tied to the string that getStoreType returns.
 */
package com.evleno.tracker.retina.utils

enum class Store(val store: String) {
    FASHION("fashion"),
    NYKAA("beauty"),
    MAN("man"),
    SUPER_STORE("superstore");

    fun getStoreType(): String {
        return store
    }
}
