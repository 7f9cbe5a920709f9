package com.fsn.nds.infrastructure.utils.webview

/**
 * Clears the web views' stored data; None does nothing, for when the web view classes can't be had.
 */
interface StorageOperations {
    fun clearStorage()
    fun clearWebViewCache()
    fun clearCookies()

    object None : StorageOperations {
        override fun clearStorage() {}
        override fun clearWebViewCache() {}
        override fun clearCookies() {}
    }
}
