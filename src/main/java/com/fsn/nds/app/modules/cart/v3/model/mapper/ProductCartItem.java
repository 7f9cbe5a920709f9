/*
 * Adapts an existing Product to the CartProduct interface so a plain product can be handled
 * wherever cart items are expected. Getters that have a matching Product field read it live from
 * the wrapped product, and the rest return fixed defaults such as null, 0, false or an empty
 * string. Several getters reverse CartItemToProductMapper: offers read the product media, and
 * badge text and tagline read the Dn product name and brand name. Mapping a wrapper back to
 * Product therefore carries those values over.
 */
package com.fsn.nds.app.modules.cart.v3.model.mapper;

import android.util.Pair;

import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;

import java.util.List;

public final class ProductCartItem implements CartProduct {
    /**
     * Held by reference, so later changes to the Product show through every getter that delegates
     * to it.
     */
    public final Product product;

    public ProductCartItem(Product product) {
        this.product = product;
    }

    /**
     * The screen name must be a String or null, and any other type throws ClassCastException
     * before the product is consulted.
     */
    @Override
    public final String toString(Object screenName) {
        String value = (String) screenName;
        return this.product.toString(value);
    }

    @Override
    public final String getSelectedColor() {
        return null;
    }

    @Override
    public final Double getSalePrice() {
        return null;
    }

    @Override
    public final long getCreatedAt() {
        return 0L;
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public final String getParentId() {
        return this.product.getParentId();
    }

    @Override
    public final List getAttributes() {
        return null;
    }

    @Override
    public final CartItem2.ErrorDetails getSellerInfo() {
        return null;
    }

    @Override
    public final Pair getPriceRange() {
        return null;
    }

    @Override
    public final CartItem2.OfferCommunication getDeliveryInfo() {
        return null;
    }

    @Override
    public final String getSubTitle() {
        return this.product.getSubTitle();
    }

    /**
     * Returns false whatever the product holds; isOutOfStock is the getter that reads the
     * product's own OOS flag.
     */
    public final boolean isOos() {
        return false;
    }

    /**
     * Returns the product media list itself, which CartItemToProductMapper fills from getOffers,
     * so offers survive a round trip through Product.
     */
    @Override
    public final List getOffers() {
        return this.product.getProductMedia();
    }

    @Override
    public final CartRequest.TrackingParam getCartInfo() {
        return null;
    }

    @Override
    public final String getDiscount() {
        return this.product.getDiscount();
    }

    @Override
    public final int getQuantity() {
        return this.product.getQuantity();
    }

    @Override
    public final boolean isFreeSample() {
        return false;
    }

    /**
     * Every wrapped product reports component type 3, whatever the Product holds.
     */
    @Override
    public final int getComponentType() {
        return 3;
    }

    @Override
    public final String getImageUrl() {
        return this.product.getImageUrl();
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final String getId() {
        return this.product.getId();
    }

    @Override
    public final String getType() {
        return this.product.getRawType();
    }

    @Override
    public final long getDeliveryDays() {
        return this.product.getAvailableQuantity();
    }

    @Override
    public final Double getMrp() {
        return null;
    }

    @Override
    public final String getTagline() {
        return this.product.getDnProductBrandName();
    }

    @Override
    public final List getBrandNames() {
        return this.product.brandNames;
    }

    @Override
    public final boolean isCodAvailable() {
        return false;
    }

    @Override
    public final String getBrand() {
        return null;
    }

    @Override
    public final CartItem2.ExclusionCommunication getPriceInfo() {
        return null;
    }

    /**
     * Gives the same value as getId, so the product id and the id of a wrapper never differ.
     */
    @Override
    public final String getProductId() {
        return getId();
    }

    @Override
    public final boolean isInternationalAvailable() {
        return false;
    }

    @Override
    public final String getTitle() {
        return this.product.getTitle();
    }

    @Override
    public final String getL3Category() {
        return this.product.getL3Category();
    }

    @Override
    public final String getPrice() {
        return this.product.getPrice();
    }

    @Override
    public final boolean isFreeProduct() {
        return false;
    }

    /**
     * Zero here makes CartItemToProductMapper write "0" as the EDD data when the wrapper is mapped
     * back.
     */
    @Override
    public final long getEstimatedDelivery() {
        return 0L;
    }

    @Override
    public final String getBadgeText() {
        return this.product.getDnProductName();
    }

    @Override
    public final List getImages() {
        return null;
    }

    @Override
    public final Integer getOfferCount() {
        return null;
    }

    @Override
    public final Double getShippingFee() {
        return null;
    }

    /**
     * Returns an empty string, not null, unlike most of the unset getters here; getDescription
     * does the same.
     */
    @Override
    public final String getPromoText() {
        return "";
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getSizeName() {
        return this.product.getSizeName();
    }

    @Override
    public final boolean isOutOfStock() {
        return this.product.isOOS();
    }

    /**
     * Returns a boxed 0 rather than null, unlike getOfferCount.
     */
    @Override
    public final Integer getMaxQuantity() {
        return 0;
    }

    @Override
    public final String getL4Category() {
        return this.product.getL4Category();
    }

    @Override
    public final int getMinQuantity() {
        return 0;
    }

    @Override
    public final String getCategoryPath() {
        return null;
    }

    @Override
    public final String getSku() {
        return this.product.getSku();
    }

    @Override
    public final String getStockWarning() {
        return null;
    }

    /**
     * The index is not used: every position yields the product's single image URL.
     */
    @Override
    public final String getImageAt(int index) {
        return this.product.getImageUrl();
    }

    @Override
    public final String getL1Category() {
        return this.product.getL1Category();
    }

    @Override
    public final String getDiscountedPrice() {
        return this.product.getDiscountedPrice();
    }

    @Override
    public final String getL2Category() {
        return this.product.getL2Category();
    }

    @Override
    public final Double getOriginalPrice() {
        return null;
    }
}
