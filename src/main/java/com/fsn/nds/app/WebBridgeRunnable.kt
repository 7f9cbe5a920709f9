package com.fsn.nds.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.routes.AppScreen

/**
 * Lambda-converted runnable for WebBridge calls that must run on the UI thread. Mode 0 shares a
 * link, 1 sends a tracked page action, 2 opens the gift card form, anything else tops up the wallet.
 */
class WebBridgeRunnable(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Runnable {
    override fun run() {
        when (mode) {
            // first: title, second: url, third: the activity that shows the chooser.
            0 -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, first as String?)
                shareIntent.putExtra(Intent.EXTRA_TEXT, second as String)
                (third as Activity).startActivity(Intent.createChooser(shareIntent, first as String?))
            }
            // first: action, second: page, third: the analytics data, sent as the label.
            1 -> GoogleAnalyticsEvents.sendEvent(second as String?, first as String?, third as String?)
            // first: the activity, third: the chosen card and occasion.
            2 -> {
                val activity = first as Activity
                activity.startActivity(AppScreen.GiftCardScreen.getIntent(activity).putExtras(third as Bundle))
            }
            // first: the amount, second: the bridge, third: the vault parameters JSON.
            else -> (second as WebBridge).webView?.onError(first as Int?, third as String?)
        }
    }
}
