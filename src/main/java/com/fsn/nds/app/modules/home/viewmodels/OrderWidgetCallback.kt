/*
 * Handles the reply to the recent-items request that AccountPageViewModel.loadOrderWidget starts.
 * A reply that reports recent items turns the view model's order widget on, republishes the ORDERS
 * position and stores the current time. A null reply, one without recent items, or an error stores
 * 0 instead.
 */
package com.fsn.nds.app.modules.home.viewmodels

import android.content.Context

import com.fsn.nds.app.modules.orders.AccountStatusWidgetException
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.RecentItemsResponse

class OrderWidgetCallback(
        private val viewModel: AccountPageViewModel,
        private val tabIndex: Int,
        private val appContext: Context
) : RecentItemsCallback() {

    override fun onSuccess(response: RecentItemsResponse?) {
        // A null response counts the same as one reporting no recent items.
        val ordersAvailable = response?.recentItemsAvailable == true
        if (ordersAvailable) {
            viewModel.orderWidgetShown = true
            viewModel.ordersIndex.value = tabIndex
            AppPreferences.setRecentItemHitTime(appContext, System.currentTimeMillis())
        } else {
            // The view model is left alone, so orderWidgetShown keeps the false that
            // loadOrderWidget set before the request.
            AppPreferences.setRecentItemHitTime(appContext, 0)
        }
    }

    override fun onError(apiError: ApiError) {
        // The API message and cause are recorded for diagnosis, and the widget stays off.
        CrashlyticsLog.recordException(
            AccountStatusWidgetException("Error in API ${apiError.message} ${apiError.cause}")
        )
        AppPreferences.setRecentItemHitTime(appContext, 0)
    }
}
