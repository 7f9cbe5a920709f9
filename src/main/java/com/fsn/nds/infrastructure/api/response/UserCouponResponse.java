/*
 * Reads the user together with a coupon object from the "couponObj" key, and returns the holder
 * itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Coupon;
import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.SerializedName;

public final class UserCouponResponse implements ResponsePayload<UserCouponResponse> {

	@SerializedName("user")
	User user;

	@SerializedName("couponObj")
	Coupon coupon;

	public Coupon getCoupon() {
		return coupon;
	}

	public User getUser() {
		return user;
	}

	@Override
	public UserCouponResponse getData() {
		return this;
	}
}
