package com.fsn.payments.web_checkout

/** Runs a javascript: snippet in the checkout web view; posted to the UI thread. kind 0: a page callback, 1: the cart refresh. */
internal class JsEvaluator(
    private val activity: WebCheckoutActivity,
    private val js: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.binding.webView.evaluateJavascript(js, null)
    }
}
