/*
 * Declares suspending calls to load or refresh pages by index; the initial and whole-set calls
 * return an Int.
 */
package com.fsn.nds.infrastructure.utils.webview

interface WebViewDataSource {
    suspend fun loadInitial(): Int
    suspend fun loadPage(page: Int)
    suspend fun refreshPage(page: Int)
    suspend fun refreshAll(): Int
}
