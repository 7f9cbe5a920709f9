package com.fsn.nds.app.modules.cart.v3.model;

import java.util.List;

public final class CartSummaryItem implements TypedCartComponent {

    /**
     * totalSaving is primitive and defaults to 0, while shippingLimit and shippingCharges are boxed
     * and may be null. The names are the ones the cart adapter's summary row reads.
     */
    public double totalSaving;
    public String rewardMessage;
    public Double shippingLimit;
    public Double shippingCharges;
    public OfferSummary grandTotal;
    public List paymentBreakupItems;

    @Override
    public final int getComponentType() {
        return 14;
    }
}
