/*
 * Contract for one cart product line: identity and SKU, prices, images, stock and quantity limits,
 * delivery and payment details, category levels and flags. It joins the typed-component,
 * selectable-item, formatter and Serializable contracts. Its defaults report no badge or promo
 * text, not sold out, not returnable, no stock or sale-limit problem, and no price drop.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import android.util.Pair;

import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.utils.ObjectFormatter;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;

import java.io.Serializable;
import java.util.List;

public interface CartProduct
        extends TypedCartComponent,
                CartSelectableItem,
                ObjectFormatter<String>,
                Serializable {

    String getType();

    String getId();

    String getSku();

    Double getOriginalPrice();

    Double getSalePrice();

    String getPrice();

    String getSelectedColor();

    /**
     * Redeclared from CartSelectableItem, so one implementation satisfies both interfaces.
     */
    @Override
    String getProductId();

    @Override
    String getSizeName();

    String getDescription();

    String getSubTitle();

    String getTagline();

    /**
     * Defaults to an empty string rather than null, so callers can show it without a null check.
     */
    default String getBadgeText() {
        return "";
    }

    String getBrand();

    List getBrandNames();

    String getImageUrl();

    List<CartItem2.DiscountLabel> getImages();

    int getQuantity();

    /**
     * Boxed, so an implementation may return null where no count is known.
     */
    Integer getOfferCount();

    CartItem2.ErrorDetails getSellerInfo();

    boolean isOutOfStock();


    int getPosition();

    default boolean isSoldOut() {
        return false;
    }

    default boolean isReturnable() {
        return false;
    }

    /** More is in the bag than is in stock. */
    default boolean hasInsufficientQuantity() {
        return false;
    }

    /** More is in the bag than may be sold at once. */
    default boolean exceedsMaxSaleableQuantity() {
        return false;
    }

    /**
     * How much the price has dropped since the item was added; 0 when it has not.
     */
    default double getPriceDropValue() {
        return 0;
    }

    String getDiscountedPrice();

    String getDiscount();

    Pair getPriceRange();

    List getOffers();

    CartItem2.OfferCommunication getDeliveryInfo();

    CartItem2.ExclusionCommunication getPriceInfo();

    Double getShippingFee();

    String getCategoryPath();

    String getParentId();

    /**
     * Also declared by CartSelectableItem; one implementation serves both.
     */
    @Override
    long getDeliveryDays();

    CartRequest.TrackingParam getCartInfo();

    boolean isCodAvailable();

    long getEstimatedDelivery();

    long getCreatedAt();

    boolean isFreeProduct();

    List getAttributes();

    String getTitle();

    String getImageAt(int position);

    default String getPromoText() {
        return "";
    }

    int getMinQuantity();

    /**
     * Boxed, unlike getMinQuantity, so callers must handle a null maximum.
     */
    Integer getMaxQuantity();

    String getStockWarning();

    boolean isInternationalAvailable();

    /**
     * A product that can't be shipped to the address (not internationally available) is restricted.
     */
    default boolean isRestricted() {
        // Derived only from isInternationalAvailable, so overriding that method flips this one too
        // unless isRestricted is also overridden.
        return !isInternationalAvailable();
    }

    boolean isAvailable();

    String getL1Category();

    String getL2Category();

    String getL3Category();

    String getL4Category();

    boolean isFreeSample();

    Double getMrp();
}
