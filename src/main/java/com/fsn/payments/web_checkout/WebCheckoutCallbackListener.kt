package com.fsn.payments.web_checkout

/**
 * Shared state of the web checkout: the host's listener (it takes over order confirmation and
 * tracking from the screen when set), the cart the page reads on load, and whether a retried
 * payment reloads the checkout URL on resume.
 */
object WebCheckoutCallbackListener {
    @JvmStatic
    var callbackListener: Listener? = null

    @JvmStatic
    var cartJson: Any? = null

    @JvmStatic
    var isRetryPaymentInWebView: Boolean = false

    interface Listener {
        fun redirectToPostOrderPage(jsonString: String, source: String)
        fun doTrack(jsonString: String)
    }
}
