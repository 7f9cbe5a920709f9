/*
 * Answers the payment SDK's remove-coupon callback by calling the bridge's static
 * notifyOrderPlaced. The 0 case and the default do the same thing, so the constructor's int has no
 * effect on the result.
 */
package com.fsn.nds.app.paymentsdk;

import com.fsn.payments.callbacks.IRemoveCouponCallback;

public final class RemoveCouponHandler implements IRemoveCouponCallback {
    public final int variant;
    public final AppAndPaymentSdkBridge bridge;

    public RemoveCouponHandler(AppAndPaymentSdkBridge appAndPaymentSdkBridge, int i) {
        this.variant = i;
        this.bridge = appAndPaymentSdkBridge;
    }

    @Override
    public final void onRemoveCouponClicked() {
        switch (this.variant) {
            case 0:
                AppAndPaymentSdkBridge.notifyOrderPlaced(this.bridge);
                return;
            default:
                AppAndPaymentSdkBridge.notifyOrderPlaced(this.bridge);
                return;
        }
    }
}
