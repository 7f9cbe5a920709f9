package com.fsn.payments.model;

import com.fsn.payments.infrastructure.util.CommonUtils;

/** One row of the price details: a label, an amount, its kind and how it is shown. */
public class InvoiceItem {
    public enum ItemType { Regular, Discount, RewardsPoint, RevampRewardsPoint, Shipping, CODFee, Total }

    public enum DividerType { None, Single }

    private final String description;
    private final double value;
    private final ItemType itemType;
    /** Shown instead of the amount when it is zero, e.g. "Free" for shipping. */
    private final String zeroValue;
    private final boolean infoButtonEnabled;
    private int iconId;
    private DividerType dividerType = DividerType.None;

    public InvoiceItem(String description, double value, ItemType itemType, boolean infoButtonEnabled) {
        this(description, value, itemType, "", infoButtonEnabled);
    }

    public InvoiceItem(String description, double value, ItemType itemType, String zeroValue, boolean infoButtonEnabled) {
        this.description = description;
        this.value = value;
        this.itemType = itemType;
        this.zeroValue = zeroValue;
        this.infoButtonEnabled = infoButtonEnabled;
    }

    public String getDescription() {
        return description;
    }

    public double getValue() {
        return value;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public boolean isInfoButtonEnabled() {
        return infoButtonEnabled;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    /** The amount without its sign; between 0 and 1 it shows as zero, and zero shows zeroValue. */
    public String getFormattedValue() {
        if (value == 0.0) {
            return zeroValue;
        }
        return CommonUtils.formatCurrency(value > 0 && value < 1 ? 0.0 : Math.abs(value));
    }

    /** Like getFormattedValue, but fractions below 1 keep their value. */
    public String getRewardPointsFormattedValue() {
        return value != 0.0 ? CommonUtils.formatCurrency(Math.abs(value)) : zeroValue;
    }
}
