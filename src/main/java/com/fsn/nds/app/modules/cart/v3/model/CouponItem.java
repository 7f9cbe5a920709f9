/*
 * Wraps a Coupon as a coupon list entry of component type 5. Equality and hashing are keyed only
 * on the coupon code.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon;

import java.util.Objects;

public final class CouponItem implements CouponListItem {

    public final Coupon coupon;

    public CouponItem(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponItem)) return false;

        CouponItem that = (CouponItem) o;
        return Objects.equals(getCouponCode(), that.getCouponCode());
    }

    @Override
    public final int hashCode() {
        // Mixes a fixed label with the code. Equal codes still give equal hashes, so hashCode
        // agrees with equals.
        return Objects.hash("couponItem", getCouponCode());
    }

    @Override
    public final Coupon getCoupon() {
        return coupon;
    }

    public final String getCouponCode() {
        // A null coupon and a null code both become the empty string. Two such items therefore
        // compare equal, and so do an empty code and a missing one.
        return (coupon != null && coupon.couponCode != null) ? coupon.couponCode : "";
    }
}
