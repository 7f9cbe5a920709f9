package com.fsn.payments.callbacks.analytics.mixpanel

import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import org.json.JSONObject

/** Sends the SDK's Mixpanel events through the host's callback, while Mixpanel is switched on. */
object PaymentsMixpanelTracker {

    fun track(mixpanelEvent: MixpanelEventInterface) {
        trackEvent(mixpanelEvent.getEventName(), mixpanelEvent.getDataAsMap())
    }

    fun trackEvent(name: String, properties: JSONObject) {
        if (!RemoteConfigHelper.isMixpanelEnabled()) return
        CreateOrderAndProcessPayment.getInstance().paymentParameters
            ?.callbackListeners?.mixpanelEventCallback?.track(name, properties)
    }
}
