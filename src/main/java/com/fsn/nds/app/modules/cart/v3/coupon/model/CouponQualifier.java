/*
 * Has no members and no @Retention, so it stays in class files but isn't visible to reflection at
 * runtime.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model;

public @interface CouponQualifier {}
