/*
 * Holds one row of an order summary, a key, title and string value with its currency, parsed by
 * Gson and passed between components as a Parcelable. The key marks the row type, such as shipping
 * charges or a bag or coupon discount, and getValueForTracking turns the display value into a
 * number.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper representing data elements in order summary.
 */

public class TotalSummary implements Parcelable {

    public static final Creator<TotalSummary> CREATOR = new Creator<TotalSummary>() {
        @Override
        public TotalSummary createFromParcel(Parcel in) {
            return new TotalSummary(in);
        }

        @Override
        public TotalSummary[] newArray(int size) {
            return new TotalSummary[size];
        }
    };
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("orderCurrency")
    private String orderCurrency;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("message")
    private String message;

    public TotalSummary() {

    }

    public Double getValueForTracking() {
        // "free" in any case, and a null or empty value, give 0.0 before any parsing.
        if ("free".equalsIgnoreCase(value) || TextUtils.isEmpty(value))
            return 0.0;

        try {
            // Commas are removed first, e.g. "1,299.50" parses to 1299.5; any text that still
            // fails to parse gives 0.0.
            return Double.parseDouble(value.replaceAll(",", ""));
        } catch (NumberFormatException e) {

            return 0.0;
        }
    }

    public boolean isShippingCharges() {
        // Matches the key ignoring case; a null key gives false.
        return "shippingCharges".equalsIgnoreCase(key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(key);
        dest.writeValue(value);
        dest.writeString(orderCurrency);
    }

    public TotalSummary(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        key = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        orderCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        // Null reads as empty; getValueForTracking works on the raw field instead.
        return value == null ? "" : value;
    }

    public boolean isBagDiscountSummary() {
        return !TextUtils.isEmpty(key)
                && key.equalsIgnoreCase("bagDiscount");
    }

    public boolean isCouponDiscountSummary() {
        return !TextUtils.isEmpty(key) && key.equalsIgnoreCase("couponDiscount");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
