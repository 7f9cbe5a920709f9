/*
 * Handles the Boolean result of a WebView value callback by acting on a fragment chosen by the
 * type code: an order page builds and loads its web view, a live session page reloads, and other
 * web pages reload or show an error.
 */
package com.fsn.nds.app.modules.liveSession

import android.webkit.ValueCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fsn.nds.app.modules.orders.OrderWebViewFragment
import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.infrastructure.CrashlyticsLog

/**
 * The fragment must match the type: 1 needs an OrderWebViewFragment, 0 a LiveSessionWebFragment
 * and any other value a BaseWebFragment, or the cast throws.
 */
class ResultCallback(private val fragment: StaticPagesFragment, private val type: Int) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        when (type) {
            1 -> {
                val orderFragment = fragment as OrderWebViewFragment
                val result = value as Boolean?
                orderFragment.onComplete()
                if (result!!) {
                    val url = orderFragment.getOrderPageUrl()
                    // On first load the full loader shows; otherwise the refresh spinner shows
                    // with swiping disabled.
                    if (orderFragment.isFirstLoad) {
                        orderFragment.showLoader()
                    } else {
                        val swipeRefreshLayout: SwipeRefreshLayout? = orderFragment.swipeRefreshLayout
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.isEnabled = false
                            orderFragment.swipeRefreshLayout.isRefreshing = true
                        }
                    }
                    orderFragment.setupWebView(orderFragment.createJsInterface())
                    orderFragment.setupWebViewClient()
                    orderFragment.loadContent(url)
                    orderFragment.setupSwipeRefresh()
                } else {
                    // A false result loads nothing, so the page stays unloaded and only the
                    // failure is logged.
                    CrashlyticsLog.recordException(RuntimeException("Unable to set Order - Cookie"))
                }
            }
            0 -> {
                val liveSessionFragment = fragment as LiveSessionWebFragment
                val result = value as Boolean?
                if (result!!) {
                    liveSessionFragment.reload()
                } else {
                    liveSessionFragment.onComplete()
                }
            }
            else -> {
                val webFragment = fragment as BaseWebFragment
                val result = value as Boolean?
                webFragment.onComplete()
                if (result!!) {
                    webFragment.reload()
                } else {
                    webFragment.showError(null)
                }
            }
        }
    }
}
