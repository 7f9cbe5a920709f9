package com.fsn.nds.app.modules.cart.v3.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.address.v2.object.AddressData;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupons;
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent;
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
public interface CartScreenViewModel {
    void addToBag(AddToBagPayload payload, String source);

    void addToWishlist(String productId);

    void applyCoupon(String couponCode);

    void applyOffer(Offer selectedOffer);

    void applyReward(String points);

    void changeShippingAddress(ShippingAddress address);

    void fetchCart();

    void fetchCartForPincode(String pincode);

    void fetchEddForPincode(String pincode);

    void fetchInitialCart();

    AddressData getAddress();

    LiveData getAddressEddState();

    HashMap getAddressMap();

    String getAppliedCouponCode();

    int getBagCount();

    LiveData getBannerState();

    MutableLiveData getCartCount();

    LiveData getCartLiveData();

    /** Each cart update as an Event of the cart Triple (api tag, cart, request params). */
    LiveData getCartDetails();

    LiveData getCartOffers();

    LiveData getCartState();

    long getCartTimestamp();

    String getCheckoutButtonTitle(String defaultTitle);

    LiveData getComponents();

    double getDiscount();

    LiveData getDiscountLiveData();

    /**
     * A boxed Double allows null, unlike getDiscount. A caller that unboxes a null here gets a
     * NullPointerException.
     */
    Double getDiscountValue();

    String getEmailId();

    /**
     * expiryTime is a boxed Long, so null can be passed here.
     */
    ExpiryDetails getExpiryDetails(Long expiryTime, ExpiryDto.Expiry expiry, boolean isCoupon);

    LiveData getGuestAddressState();

    boolean getHasSelectedAddress();

    int getItemCount();

    Pair getItemCounts(CartResponse2 cart);

    List getItemsFromParams(HashMap<String, Object> params);

    LiveData getLoadingState();

    LiveData getOfferMessageState();

    DynamicOfferTrackingData getOfferTrackingData();

    double getPayableAmount();

    String getPaymentMode();

    MutableLiveData getPincodeCartState();

    LiveData getPincodeEddState();

    MutableLiveData getPriceMisMatchLiveData();

    LiveData getProgressState();

    MutableLiveData getQuantity();

    MutableLiveData getQuickViewEvent();

    LiveData getRecommendationState();

    LiveData getRefreshCartState();

    MutableLiveData getReloadEvent();

    MutableLiveData getSelectedOfferData();

    boolean getShowEcomPolicy();

    boolean getShowPriceDropStrip();

    boolean getShowProductOffers();

    boolean getShowQuickView();

    boolean getShowSimilarProductView();

    LiveData getStateLiveData();

    int getTotalItems();

    LiveData getCouponState();

    MutableLiveData getTotalLiveData();

    MutableLiveData getWishlistLiveData(String productId);

    void handleOutOfStockItems();

    void insertComponentsAfterCoupon(List<TypedCartComponent> items);

    boolean isAnyOfferWidgetEnabled();

    boolean isCartLocked();

    boolean isCheckoutLocked();

    boolean isCouponWidgetEnabled();

    boolean isCouponWidgetV3Enabled();

    boolean isDynamicCouponApplied();

    boolean isDynamicCouponExpired();

    boolean isFinalPriceLabelEnabled();

    boolean isFreeGiftSelectionEnabled();

    boolean isGuestCart();

    /** True for a registered (logged-in) user. */
    boolean isLoggedIn();

    /** True once the cart has been loaded. */
    boolean isReady();

    boolean isLoginNudgeEnabled();

    /** The cart has been shown: offer changes up to now count as seen (see getCartTimestamp). */
    void markCartViewed();

    boolean isRevampedUi();

    /** Product card flags of the non-revamp card; no cart config carries them, so they are off. */
    default boolean isDeliveryTimerSupported() { return false; }

    default boolean isTtsSupported() { return false; }

    default boolean isVbSupported() { return false; }

    default boolean isTaxLabelActive() { return false; }

    default boolean isPrimeLabelActive() { return false; }

    default boolean isAnimationEnabled() { return false; }

    /** Called each time a non-revamp product card is bound to the product with this id. */
    void onProductBound(String productId);

    boolean isSaveForLaterEnabled();

    boolean isWalletEnabled();

    void openQuickView(CartSectionType item);

    void prefetchEddData();

    /** Checks the cart before checkout; the result goes to getStateLiveData() (the repository's bagStateLiveData) as an Event of CartStateResult. */
    void proceedToCheckout();

    /** Sets the cart's address to addressId on the server and reloads the cart with it. */
    void onAddressChanged(String addressId);

    /** Loading state (Event of LoadingState) of the address submitted for the order. */
    LiveData getOrderState();

    void processItems(int action, ArrayList items);

    void refreshCartForPincode(String pincode);

    void reloadCart();

    /** The payment SDK could not create the order: the cart is reloaded, as it may have changed. */
    default void onOrderCreateFailed() { reloadCart(); }

    void removeCartItem(CartItem2 cartItem);

    void removeCoupon();

    /** Clears the cart's error state (getQuantity()). */
    void clearErrors();

    void removeReward();

    /** Forgets the applied coupon, so the next build resolves it from the cart again. */
    void resetCouponState();

    void setCheckoutLocked(boolean value);

    void setOfferTrackingData(DynamicOfferTrackingData value);

    void setShippingAddress(ShippingAddress address);

    void showOffers();

    void showProgress();

    void triggerReload();

    void updateComponentData(Map data);

    void updateCouponComponent(Coupons coupons);

    void updateFilters(HashMap<String, Object> filters);

    /**
     * quantity applies to the item that replaces previousProductId with updatedProductId.
     */
    void updateItemOption(int quantity, String updatedProductId, String previousProductId);

    void updateItemQuantity(int quantity, CartItem2 cartItem);
}
