package com.fsn.nds.app.modules.cart.v3.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.address.v2.model.AddressData;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartSectionType;
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData;
import com.fsn.nds.app.modules.dynamicoffers.model.Offer;
import com.fsn.nds.app.objects.AddToBagPayload;
import com.fsn.nds.app.objects.ExpiryDetails;
import com.fsn.nds.app.objects.RemoteConfig.ExpiryDto;
import com.fsn.nds.app.objects.ShippingAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contract for the cart screen. Its LiveData, Pair, Map and List types are raw, so callers must
 * cast the element types without compile-time checks.
 */
public interface CartViewModel2 {
    Pair buildPriceBreakup(CartResponse2 cartResponse);

    void setEmail(String emailId);

    void removeCoupon();

    void addToBag(AddToBagPayload addToBagPayload, String sessionId);

    void applyCoupon(Coupons coupons);

    void setAdapterCallback(CartSectionType cartSectionType);

    String getEmailId();

    void trackOffer(DynamicOfferTrackingData dynamicOfferTrackingData);

    LiveData getCartState();

    boolean isGuestUser();

    void loadCart();

    void setPaymentMode(String paymentMode);

    void changeShippingAddress(ShippingAddress shippingAddress);

    void applyPreferences(Map preferences);

    void reloadAddresses();

    void setBannerMessage(String message);

    void applyOffer(Offer offer);

    boolean isPaymentPending();

    /**
     * A MutableLiveData return lets callers set values directly, unlike the LiveData getters.
     */
    MutableLiveData getPriceLiveData();

    boolean isOfferExpired();

    String getPaymentMode();

    double getDiscount();

    MutableLiveData getWalletLiveData();

    MutableLiveData getAddressLiveData();

    LiveData getErrorState();

    int getTotalItems();

    String getCurrencyCode();

    boolean isSuccess();

    boolean isRedirectPending();

    LiveData getOrderState();

    void setSource(String source);

    boolean isCartLocked();

    boolean isCartEmpty();

    void clearErrors();

    LiveData getOfferMessageState();

    boolean isWalletEnabled();

    void updateFilters(HashMap filters);

    boolean isExpressDelivery();

    LiveData getProgressState();

    void validateCart();

    AddressData getAddress();

    LiveData getSummaryState();

    MutableLiveData getOfferLiveData(String key);

    List buildPayload(HashMap params);

    LiveData getBannerState();

    /**
     * position is an index into the cart items as the caller sees them.
     */
    void updateItemOption(int position, String key, String value);

    LiveData getShippingState();

    boolean isPriceChanged();

    void setLoading(boolean loading);

    /**
     * A boxed Double allows null, unlike getDiscount. A caller that unboxes a null here gets a
     * NullPointerException.
     */
    Double getDiscountValue();

    long getCartTimestamp();

    LiveData getWishlistState();

    void replaceCartItem(int position, CartItem2 cartItem);

    MutableLiveData getCartCount();

    boolean isCheckoutEnabled();

    DynamicOfferTrackingData getTrackingData();

    void resetCart();

    LiveData getRecommendationState();

    LiveData getCouponState();

    MutableLiveData getTotalLiveData();

    MutableLiveData getSelectedOffers();

    MutableLiveData getCouponsLiveData();

    boolean isCouponApplied();

    boolean isReady();

    LiveData getDeliveryState();

    void setSessionId(String sessionId);

    boolean isLoggedIn();

    HashMap getAddressMap();

    void addCartItem(CartItem2 cartItem);

    /**
     * timestamp is a boxed Long, so null can be passed here.
     */
    ExpiryDetails computeExpiry(Long timestamp, ExpiryDto.Expiry expiry, boolean enabled);

    void clearCart();

    boolean isSaveForLaterEnabled();

    void setCouponCode(String couponCode);

    void updateItemList(List items);

    int getItemCount();

    int getBagCount();

    MutableLiveData getQuantity();

    String getCouponMessage(String couponCode);

    boolean isAccountLinked();

    void setShippingAddress(ShippingAddress shippingAddress);

    boolean isGiftWrapEnabled();

    void refreshSummary();

    boolean isStockAvailable();

    LiveData getComponents();

    void refreshCart();

    void updateQuantities(int position, ArrayList quantities);

    boolean isOfferApplied();

    double getPayableAmount();

    void resetCouponState();

    LiveData getLoadingState();

    LiveData getErrorMessageLiveData();

    boolean isCheckoutLocked();
}
