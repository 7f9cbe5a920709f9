package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig;

import java.util.HashMap;

public interface CouponDataSource {
    MutableLiveData getCouponsLiveData();
    void loadCoupons();
    void refreshCoupon();

    MutableLiveData getMessageLiveData();

    MutableLiveData getRewardLiveData();

    /**
     * Unlike the other getters, progress is exposed as read-only LiveData.
     */
    LiveData getProgressLiveData();

    MutableLiveData getAppliedLiveData();

    CouponGamificationConfig getGamificationConfig();

    MutableLiveData getErrorLiveData();

    /**
     * Boxed Integer returns, so callers must allow for null before unboxing.
     */
    Integer getCouponId();
    Integer getCouponStatus();
   long getRemainingTime();
    void setRemainingTime(long remainingTime);

    boolean isCouponAvailable(Context context);

    MutableLiveData getCouponLiveData();

    void clearCoupons();

    CouponGamificationConfig.CouponDetail findCouponDetail(HashMap map, Integer couponStatus);
    int getCouponLimit();

    /** Event(true) when the personalization (UPS) call succeeded, Event(false) when it failed. */
    LiveData<Event<Boolean>> getUpsApiCompletedLiveData();

    /** Event(true) when the coupon state is to be shown again. */
    LiveData<Event<Boolean>> getGamifyCouponAvailableLiveData();

    /** The user's login status. */
    LiveData getLoginLiveData();

    /** The order count the coupon widget starts from; -1 while no order is known. */
    Integer getOrderCount();

    /** When the coupon of the last order was stored (its reset time); 0 when none. */
    long getLastOrderPlacedTime();

    /** The order count stored with the last order's coupon; null when none. */
    Integer getSessionOrderCount();
}
