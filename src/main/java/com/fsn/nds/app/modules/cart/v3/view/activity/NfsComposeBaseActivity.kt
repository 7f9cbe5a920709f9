/*
 * Gives activities one shared way to answer FallbackView actions. Retry-type empty states call the
 * subclass's retry, other states and empty deeplink strings go back, and non-empty strings open
 * through AppUtils. Action deeplinks go through a NativeDeeplinkRouter whose failures
 * DeeplinkRouteCallback handles. Subclasses supply retry and the page type used for tracking and
 * routing.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.Action
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.widgets.FallbackView

abstract class NfsComposeBaseActivity : AppCompatActivity(), FallbackView.ActionListener {

    abstract fun retry()

    abstract fun getCurrentPage(): EventTracker.PageType

    /**
     * Only the three retry-type states call retry; null and every other type press back.
     */
    final override fun onAction(type: FallbackView.EmptyStateType?) {
        when (type) {
            FallbackView.EmptyStateType.SomethingWentWrongRetry, FallbackView.EmptyStateType.NoInternet, FallbackView.EmptyStateType.TimeOut -> retry()
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }

    final override fun onAction(deeplink: String) {
        if (deeplink.isEmpty()) {
            onBackPressedDispatcher.onBackPressed()
        } else
            AppUtils.openDeeplink(this, getCurrentPage(), deeplink)
    }

    // Created on first use; route failures go back or retry via DeeplinkRouteCallback.
    private val nativeDeeplinkRouter: NativeDeeplinkRouter
        /**
         * The router is built once and cached in deeplinkRouter, so getCurrentPage is read only at
         * first creation; later actions reuse it and only replace its intent data.
         */
        private get() {
            if (deeplinkRouter == null) {
                deeplinkRouter = NativeDeeplinkRouter(this, Intent(), getCurrentPage())
                deeplinkRouter?.routeListener = (DeeplinkRouteCallback(this))
                deeplinkRouter?.enabled = true
            }
            return checkNotNull(deeplinkRouter){"nativeDeeplinkRouter"}
    }

    /**
     * If the action's deeplink cannot be parsed, nothing happens. Only a null action falls back to
     * the empty-state handling.
     */
    final override fun onAction(type: FallbackView.EmptyStateType?, action: Action?) {
        if (action != null) {
            val deeplink = AppUtils.parseUriSafely(action.deeplink, action.title)
            if (deeplink != null) {
                nativeDeeplinkRouter.intent?.setData(deeplink)
                nativeDeeplinkRouter.startRouting()
            }
        } else {
            onAction(type)
        }
    }

    var deeplinkRouter: NativeDeeplinkRouter? = null
}
