/*
 * Represents a selectable country with a name, a code and a flag image URL, filled from JSON and
 * passed between components as a Parcelable. Its spinner value is the country name, and two checks
 * derive behavior from the name and the code.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class Country implements Parcelable, SpinnerAdapterWrapper {

    @Expose
    @SerializedName("countryName")
    private String countryName;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("flagUrl")
    private String flagUrl;

    public Country() {
    }

    /**
     * Reads code, then name, then flag URL, the same order writeToParcel writes them.
     */
    public Country(Parcel in) {
        countryCode = in.readString();
        countryName = in.readString();
        flagUrl = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Blank becomes an empty string.
     */
    public String getFlagUrl() {
        return TextUtils.isEmpty(flagUrl) ? "" : flagUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return TextUtils.isEmpty(countryName) ? "" : countryName;
    }

    /**
     * True only when the name equals INDIA, ignoring case. A null or blank name gives false.
     */
    public boolean isDomesticCountry() {
        return !TextUtils.isEmpty(countryName) && countryName.equalsIgnoreCase("INDIA");
    }

    /**
     * Mandatory for every code except AE, compared case-sensitively. A null code is not in the
     * list, so it also gives true.
     */
    public boolean isPinCodeMandatory() {
        return ! new ArrayList<>(Arrays.asList("AE")).contains(countryCode);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCode);
        parcel.writeString(countryName);
        parcel.writeString(flagUrl);
    }

}
