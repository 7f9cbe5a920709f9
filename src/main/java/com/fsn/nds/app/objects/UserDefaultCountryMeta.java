/*
 * Describes a country choice with its country code, name, currency and display currency, plus an
 * origin country code that Gson reads under either of two keys. As a SpinnerAdapterWrapper it
 * supplies spinner text from getValue. As a Parcelable it writes and reads its five strings in the
 * same order.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDefaultCountryMeta implements Parcelable, SpinnerAdapterWrapper {

    public static final Creator<UserDefaultCountryMeta> CREATOR = new Creator<UserDefaultCountryMeta>() {
        @Override
        public UserDefaultCountryMeta createFromParcel(Parcel in) {
            return new UserDefaultCountryMeta(in);
        }

        @Override
        public UserDefaultCountryMeta[] newArray(int size) {
            return new UserDefaultCountryMeta[size];
        }
    };
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("currencyDisplayValue")
    private String currencyDisplayValue;
    /**
     * Filled from either "originCountryCode" or "countryOfOrigin" in the JSON.
     */
    @Expose
    @SerializedName(value = "originCountryCode", alternate = "countryOfOrigin")
    private String originCountryCode;

    public UserDefaultCountryMeta() {

    }

    @Override
    public String getValue() {
        // Shows the currency alone when the display value equals it ignoring case; otherwise the
        // display value is appended in parentheses, e.g. currency "USD" and display "$" give
        // "USD($)". The currency must be non-null, since the comparison is called on it.
        return currency.equalsIgnoreCase(currencyDisplayValue) ? currency : currency + "(" + currencyDisplayValue + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor, which reads the same five strings back in
        // sequence.
        parcel.writeString(countryCode);
        parcel.writeString(country);
        parcel.writeString(currency);
        parcel.writeString(currencyDisplayValue);
        parcel.writeString(originCountryCode);
    }

    public UserDefaultCountryMeta(Parcel in) {
        countryCode = in.readString();
        country = in.readString();
        currency = in.readString();
        currencyDisplayValue = in.readString();
        originCountryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        // Returns the constant "INR"; the stored currency field is read only by getValue.
        return "INR";
    }

    public String getCurrencyDisplayValue() {
        return currencyDisplayValue;
    }

    public String getOriginCountryCode() {
        return originCountryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDisplayValue(String currencyDisplayValue) {
        this.currencyDisplayValue = currencyDisplayValue;
    }

    public void setOriginCountryCode(String originCountryCode) {
        this.originCountryCode = originCountryCode;
    }
}
