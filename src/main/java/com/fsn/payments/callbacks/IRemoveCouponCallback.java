package com.fsn.payments.callbacks;

/** The user asked to remove the cart's coupon from the payment screen. */
public interface IRemoveCouponCallback {
    void onRemoveCouponClicked();
}
