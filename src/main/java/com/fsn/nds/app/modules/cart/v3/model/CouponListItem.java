/*
 * Coupon list entry exposing its Coupon, defaulting to component type 5.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon;

public interface CouponListItem extends TypedCartComponent {

    Coupon getCoupon();

    @Override
    default int getComponentType() {
        return 5;
    }
}
