/*
 * Converts a cart line item (CartProduct) into a new Product by copying its fields one at a time,
 * so code that works on Product can show or track a cart item. The static toProduct does all the
 * work, and map is the untyped entry point that casts its input and delegates to it. Some fields
 * change name on the way: offers become product media, badge text and tagline become the Dn
 * product name and brand name, and estimated delivery becomes the EDD data string.
 */
package com.fsn.nds.app.modules.cart.v3.model.mapper;

import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter;
import com.fsn.nds.app.objects.Product;

import java.util.ArrayList;

public final class CartItemToProductMapper implements Mapper<CartProduct, Product> {

    /**
     * Any input that is not a CartProduct fails with ClassCastException, and a null input reaches
     * toProduct and fails on its first getter.
     */
    public final Object map(Object input) {
        return toProduct((CartProduct) input);
    }

    public static Product toProduct(CartProduct cartProduct) {
        Product product = new Product();
        product.setId(cartProduct.getProductId());
        product.setImageUrl(cartProduct.getImageUrl());
        product.setParentId(cartProduct.getParentId());
        product.setSku(cartProduct.getSku());
        product.setTitle(cartProduct.getTitle());
        product.setSubTitle(cartProduct.getSubTitle());
        product.setQuantity(cartProduct.getQuantity());
        // getShippingFee is the catalogue discount rate as a number (the cart's cards show it as the
        // discount). A wrapped product has none and keeps its own discount.
        Double shippingFee = cartProduct.getShippingFee();
        product.setDiscount(shippingFee != null ? PriceFormatter.INSTANCE.formatNumber(shippingFee) : cartProduct.getDiscount());
        product.setDiscountedPrice(cartProduct.getDiscountedPrice());
        product.setPrice(cartProduct.getPrice());
        product.setType(cartProduct.getType());
        product.setSizeName(cartProduct.getSizeName());
        product.setProductMedia((ArrayList) cartProduct.getOffers());
        product.brandNames = cartProduct.getBrandNames();
        // Estimated delivery is stored in milliseconds; EDD data expects seconds
        product.setEddData(String.valueOf(cartProduct.getEstimatedDelivery() != 0L ? cartProduct.getEstimatedDelivery() / 1000L : 0L));
        product.setSelectedColor(cartProduct.getSelectedColor());
        product.setDnProductName(cartProduct.getBadgeText());
        product.setDnProductBrandName(cartProduct.getTagline());
        return product;
    }
}
