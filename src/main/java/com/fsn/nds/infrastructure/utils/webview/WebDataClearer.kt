/*
 * Wraps the platform web storage, WebView cache and cookie clears behind StorageOperations. Each
 * clear runs in its own try block, and any exception is passed to ErrorReportingHandler rather
 * than thrown to the caller.
 */
package com.fsn.nds.infrastructure.utils.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler

class WebDataClearer(
    private val context: Context,
    private val cookieManager: CookieManager,
    private val webStorage: WebStorage
) : StorageOperations {
    override fun clearStorage() {
        try { webStorage.deleteAllData() } catch (e: Exception) {
            ErrorReportingHandler.reportError(e)
        }
    }

    override fun clearWebViewCache() {
        try { 
            // A temporary WebView is built only to reach the shared cache and history, then
            // destroyed.
            val webView = android.webkit.WebView(context)
            webView.clearCache(true)
            webView.clearHistory()
            webView.destroy()
        } catch (e: Exception) {
            ErrorReportingHandler.reportError(e)
        }
    }

    override fun clearCookies() {
        try { 
            // The null callback means the removal result is not observed; flush then writes the
            // cookie store to persistent storage.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } catch (e: Exception) {
            ErrorReportingHandler.reportError(e)
        }
    }
}
