/*
 * Holds the cart's price breakup as Gson reads it from the items array, and looks rows up by their
 * integer type. Every named getter goes through getBreakupItem, a linear scan that returns the
 * first matching row. A missing row therefore gives null, except for savings, which falls back to
 * an empty row. Each row also serves as an OfferSummary, exposing its type as its position and its
 * amount as its discount.
 */
package com.fsn.nds.app.modules.cart.v3.object;

import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails;
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The cart's price breakup: a list of rows, each named by its type.
 */
public class CartBreakup {

    /**
     * Type codes are matched against each row's type field; a row with any other code stays in
     * items, but no getter here returns it.
     */
    public static final int TYPE_PAYMENT = 1;
    public static final int TYPE_SUBTOTAL = 2;
    public static final int TYPE_TOTAL = 3;
    public static final int TYPE_COUPONS = 4;
    public static final int TYPE_OFFERS = 5;
    public static final int TYPE_REWARD_DISCOUNT = 6;
    public static final int TYPE_BANNER = 7;
    public static final int TYPE_SAVINGS = 8;

    @SerializedName("items")
    private List<BreakupItem> items;

    /**
     * The first row of the given type, or null.
     */
    public BreakupItem getBreakupItem(int type) {
        // An absent items key leaves the list null, so the scan is skipped and null is returned.
        if (items != null) {
            for (BreakupItem item : items) {
                // Null rows are skipped and the earliest match wins: for rows typed 2, 4, 2,
                // getSubtotalBreakup returns the first type-2 row.
                if (item != null && item.type == type) {
                    return item;
                }
            }
        }
        return null;
    }

    public BreakupItem getPaymentBreakup() {
        return getBreakupItem(TYPE_PAYMENT);
    }

    public BreakupItem getSubtotalBreakup() {
        return getBreakupItem(TYPE_SUBTOTAL);
    }

    public BreakupItem getTotalBreakup() {
        return getBreakupItem(TYPE_TOTAL);
    }

    public BreakupItem getCouponsBreakup() {
        return getBreakupItem(TYPE_COUPONS);
    }

    public BreakupItem getOffersBreakup() {
        return getBreakupItem(TYPE_OFFERS);
    }

    public BreakupItem getRewardDiscount() {
        return getBreakupItem(TYPE_REWARD_DISCOUNT);
    }

    /**
     * A cart without a savings row saves nothing.
     */
    public BreakupItem getSavings() {
        BreakupItem savings = getBreakupItem(TYPE_SAVINGS);
        // The fallback row has type 0, no title and amount 0.0, so callers can read getAmount
        // without a null check; it is created new on each call and never added to items.
        return savings != null ? savings : new BreakupItem();
    }

    /** A row of the cart's summary (PaymentBreakUpAdapter), drawn by its type. */
    public static class BreakupItem implements OfferSummary {
        @SerializedName("type")
        private int type;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("amount")
        private double amount;
        @SerializedName("offerLabels")
        private List<OfferLabelDetails> offerLabels;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public double getAmount() {
            return amount;
        }

        @Override
        public int getPosition() {
            // Position is the row's type code, so the coupons row reports 4 and the offers row
            // reports 5.
            return type;
        }

        @Override
        public double getDiscountAmount() {
            return amount;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<Object> getItems() {
            // The raw cast exposes the labels as List<Object>; absent labels give the shared
            // immutable empty list rather than null.
            return offerLabels != null ? (List) offerLabels : java.util.Collections.emptyList();
        }

        /** The component type of CartSummary's rows. */
        @Override
        public int getComponentType() {
            return 6;
        }

        public List<OfferLabelDetails> getOfferLabels() {
            return offerLabels;
        }

        public void setOfferLabels(List<OfferLabelDetails> offerLabels) {
            this.offerLabels = offerLabels;
        }
    }
}
