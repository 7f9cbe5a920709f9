/*
 * Connects payment SDK callbacks to app services. Exceptions and API error events go to the crash
 * log, remote config reads go through RemoteConfigManager, and an authentication failure logs the
 * user out. An order creation failure becomes an order success event plus a failure notice to the
 * cart view model. The bridge supplies the context, payment type and cart view model these
 * handlers read.
 */
package com.fsn.nds.app.paymentsdk;

import android.content.Context;

import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.payments.callbacks.IApiErrorCallback;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseCallback;
import com.fsn.payments.callbacks.remoteconfig.RemoteConfigInterface;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.eventbus.AppEventBus;
import com.fsn.payments.infrastructure.eventbus.EventBus;
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent;

import java.util.Map;

public final class PaymentSdkCallbacks implements IApiErrorCallback, RemoteConfigInterface, FirebaseCallback {
    public final AppAndPaymentSdkBridge bridge;

    public PaymentSdkCallbacks(AppAndPaymentSdkBridge appAndPaymentSdkBridge) {
        this.bridge = appAndPaymentSdkBridge;
    }

    @Override
    public void logException(Throwable th) {
        CrashlyticsLog.recordException(th);
    }

    @Override
    public <T> T getRemoteConfigValue(String key, Class<T> cls) {
        // Any exception while fetching is printed and swallowed, so callers get null instead of a
        // throw for a missing or unparsable key.
        try {
            return RemoteConfigManager.fetchObject(cls, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void logFirebaseEventForApiError(String eventName, Map<String, Object> map) {
        // Keys are set before the exception is recorded, so they are already in place when the
        // non-fatal report is logged.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            CrashlyticsLog.setCustomKey(entry.getKey(), entry.getValue().toString());
        }
        CrashlyticsLog.recordException(new Throwable(android.support.v4.media.e.concatWithString("Non-fatal API error log for event: ", eventName)));
    }

    @Override
    public void onAuthenticationFailure() {
        Context context = this.bridge.getContext();
        if (context != null) {
            User.getInstance(context).logOut(this.bridge.getContext());
        }
    }

    @Override
    public void onOrderCreateFailure(String errorCode, boolean isSavedPaymentsOnly) {
        AppAndPaymentSdkBridge appAndPaymentSdkBridge = this.bridge;
        // Runs only when the payment type is not a gift card purchase and a cart view model
        // exists. The second check also keeps the later onOrderCreateFailed call from
        // dereferencing null.
        if (!(appAndPaymentSdkBridge.getPaymentType() == PaymentType.PurchaseGiftCard || appAndPaymentSdkBridge.getCartViewModel() == null)) {
            AppEventBus instance = EventBus.getInstance();
            // Error codes for which the order counts as placed
            boolean orderSuccess = "050".equals(errorCode) || "005".equals(errorCode) || "034".equals(errorCode) || "035".equals(errorCode)
                    || "013".equals(errorCode) || "006".equals(errorCode) || "103".equals(errorCode) || "004".equals(errorCode);
            // For example, errorCode "050" sends an event with true, while "999" or null sends
            // false, because equals called on a literal returns false for null.
            instance.send(new OrderSuccessEvent(orderSuccess));
            appAndPaymentSdkBridge.getCartViewModel().onOrderCreateFailed();
        }
    }
}
