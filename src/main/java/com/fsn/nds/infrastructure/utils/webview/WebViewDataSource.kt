package com.fsn.nds.infrastructure.utils.webview

interface WebViewDataSource {
    suspend fun loadInitial(): Any
    suspend fun loadPage(page: Int): Any
    suspend fun refreshPage(page: Int): Any
    suspend fun refreshAll(): Any
}
