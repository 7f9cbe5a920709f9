/*
 * Exposes named entry points that a WebView page calls from JavaScript, and forwards each JSON
 * string payload to the WebCheckoutCallbacks handler given at construction. Every entry point
 * checks that handler first. When the handler is null, nothing is forwarded; instead a
 * "Bridge_null" GenericEvent holding the entry point's name and raw payload goes to
 * PaymentsMixpanelTracker. Two entry points, order confirmation and tracking, first prefer the
 * shared listener held in WebCheckoutCallbackListener. They also catch exceptions and report them
 * to the handler through sendErrorEvent and then handleException.
 */
package com.fsn.payments.web_checkout

import android.content.Context
import android.webkit.JavascriptInterface

import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent

import org.json.JSONObject

class WebCheckoutBridge(context: Context, activityHandler: WebCheckoutCallbacks?) {
    /**
     * This is a private val, so it is fixed for the bridge's lifetime. A bridge built with a null
     * handler only logs calls and never delivers them.
     */
    private val callbacks: WebCheckoutCallbacks? = activityHandler

    /**
     * Methods with this annotation can be called by name from page JavaScript once the bridge is
     * added to a WebView. Android runs them on a background bridge thread, not the main thread, so
     * handlers must switch threads for any UI work.
     */
    @JavascriptInterface
    fun getUPIApps(upiMappingListJson: String) {
        // When the handler is null, the payload is logged rather than delivered. For example, the
        // event has fun_name "getUPIApps" and jsonString set to the raw UPI mapping list text.
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","getUPIApps")
                put("jsonString",upiMappingListJson)
            }))
        } else {
            callbacks.loadUpiApps(upiMappingListJson)
        }
    }

    @JavascriptInterface
    fun doOpenUpiIntentViaRazorpaySdk(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doOpenUpiIntentViaRazorpaySdk")
                put("jsonString",jsonString)
            }))
        } else {
            // The payload is passed through unparsed, so reading its fields is left to the
            // handler.
            callbacks.openUpiIntentViaRazorpaySdk(jsonString)
        }
    }

    @JavascriptInterface
    fun doOpenNativeCheckoutFlow(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doOpenNativeCheckoutFlow")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.openNativeCheckoutFlow(jsonString)
        }
    }

    @JavascriptInterface
    fun doOpenNativeOrderConfirmation(jsonString: String) {
        // The try covers the shared listener call, the tracking call and the handler call below.
        try {
            // The shared listener takes priority over this bridge's handler. When the listener is
            // set, the handler's openNativeOrderConfirmation is not called.
            if (WebCheckoutCallbackListener.callbackListener != null) {
                WebCheckoutCallbackListener.callbackListener?.redirectToPostOrderPage(
                    jsonString,
                    ""
                )
            } else {
                // Unlike most entry points, this "Bridge_null" event is logged whenever the shared
                // listener is missing, even if this bridge has a handler. The handler is then
                // still called right after.
                PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                    put("fun_name","doOpenNativeOrderConfirmation")
                    put("jsonString",jsonString)
                }))
                callbacks?.openNativeOrderConfirmation(jsonString)
            }
        } catch (ex: Exception) {
            // Any exception from above is first reported as a JSON error event naming this entry
            // point, then passed to handleException. With a null handler, both calls are skipped
            // and the exception ends here.
            callbacks?.sendErrorEvent(JSONObject().also {
                it.put("error", ex.toString())
                it.put("callbackName", "doOpenNativeOrderConfirmation")
            })
            callbacks?.handleException(ex)
        }
    }

    @JavascriptInterface
    fun doStartListenOtpAutoDetect(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doStartListenOtpAutoDetect")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.startListenOtpAutoDetect(jsonString)
        }
    }

    @JavascriptInterface
    fun doStopListenOtpAutoDetect(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doStopListenOtpAutoDetect")
                put("jsonString",jsonString)
            }))
        } else {
            // Here the payload is used only for the null-handler log, because stopping takes no
            // arguments.
            callbacks.stopListenOtpAutoDetect()
        }
    }

    @JavascriptInterface
    fun doOpenIntentFlow(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doOpenIntentFlow")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.openIntentFlow(jsonString)
        }
    }

    @JavascriptInterface
    fun onPageLoad(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","onPageLoad")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.onPageLoad(jsonString)
        }
    }

    @JavascriptInterface
    fun doTrack(jsonString: String) {
        try {
            // This follows the same precedence as doOpenNativeOrderConfirmation. However, the
            // "Bridge_null" event is logged only when both the shared listener and the handler are
            // missing.
            if (WebCheckoutCallbackListener.callbackListener != null) {
                WebCheckoutCallbackListener.callbackListener?.doTrack(jsonString)
            } else {
                if (callbacks == null) {
                    PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                        put("fun_name","doTrack")
                        put("jsonString",jsonString)
                    }))
                } else {
                    callbacks.track(jsonString)
                }
            }
        } catch (ex: Exception) {
            // Failures are reported the same way as in doOpenNativeOrderConfirmation, tagged with
            // "doTrack".
            callbacks?.sendErrorEvent(JSONObject().also {
                it.put("error", ex.toString())
                it.put("callbackName", "doTrack")
            })
            callbacks?.handleException(ex)
        }
    }

    @JavascriptInterface
    fun getAutoDetectAddress(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","getAutoDetectAddress")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.autoDetectAddress(jsonString)
        }
    }

    @JavascriptInterface
    fun doRedirectToCart(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doRedirectToCart")
                put("jsonString",jsonString)
            }))
        } else {
            // The payload is used only for the null-handler log; the cart redirect takes no
            // arguments.
            callbacks.redirectToCart()
        }
    }

    @JavascriptInterface
    fun doSetRedirectionUrl(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doSetRedirectionUrl")
                put("jsonString",jsonString)
            }))
        } else {
            callbacks.setRedirectionUrl(jsonString)
        }
    }

    @JavascriptInterface
    fun doRedirectToHome(jsonString: String) {
        if (callbacks == null) {
            PaymentsMixpanelTracker.track(GenericEvent("Bridge_null",JSONObject().apply {
                put("fun_name","doRedirectToHome")
                put("jsonString",jsonString)
            }))
        } else {
            // The payload is used only for the null-handler log; the home redirect takes no
            // arguments.
            callbacks.redirectToHome()
        }
    }
}
