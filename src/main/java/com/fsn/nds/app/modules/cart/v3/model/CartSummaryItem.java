package com.fsn.nds.app.modules.cart.v3.model;

import java.util.List;

public final class CartSummaryItem implements CartComponent2 {

    /**
     * amount is primitive and defaults to 0, while total and discount are boxed and may be null.
     */
    public double amount;
    public String currency;
    public Double total;
    public Double discount;
    public OfferSummary summary;
    public List items;

    @Override
    public final int getComponentType() {
        return 14;
    }
}
