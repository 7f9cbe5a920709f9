/*
 * Holds currency codes and conversion rates that Gson fills from the JSON keys named in the
 * @SerializedName annotations, and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same order, because a
 * Parcel is read back by position. CREATOR wires that constructor into the framework. getValue
 * turns the currency code and display value into the label returned through SpinnerAdapterWrapper.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency implements Parcelable, SpinnerAdapterWrapper {
	@Expose
    @SerializedName("globalCurrencyCode")
    private String globalCurrencyCode;
	@Expose
    @SerializedName("baseCurrencyCode")
    private String baseCurrencyCode;
	@Expose
    @SerializedName("storeCurrencyCode")
    private String storeCurrencyCode;
	@Expose
    @SerializedName("quoteCurrencyCode")
    private String quoteCurrencyCode;
	/**
	 * The three whole-number rates are boxed Integers, so a key missing from the JSON leaves them
	 * null rather than 0; only baseToQuoteRate is a Double and can hold a fraction.
	 */
	@Expose
    @SerializedName("storeToBaseRate")
    private Integer storeToBaseRate;
	@Expose
    @SerializedName("storeToQuoteRate")
    private Integer storeToQuoteRate;
	@Expose
    @SerializedName("baseToGlobalRate")
    private Integer baseToGlobalRate;
	@Expose
    @SerializedName("baseToQuoteRate")
    private Double baseToQuoteRate;
	@Expose
    @SerializedName("currencyCode")
    private String currencyCode;
	@Expose
    @SerializedName("currencyDisplayValue")
    private String currencyDisplayValue;

	public String getBaseCurrencyCode() {
		return baseCurrencyCode;
	}
	
	public Integer getBaseToGlobalRate() {
		return baseToGlobalRate;
	}

	public Double getBaseToQuoteRate() {
		return baseToQuoteRate;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyDisplayValue() {
		return currencyDisplayValue;
	}

	public String getGlobalCurrencyCode() {
		return globalCurrencyCode;
	}

	public String getQuoteCurrencyCode() {
		return quoteCurrencyCode;
	}

	public String getStoreCurrencyCode() {
		return storeCurrencyCode;
	}
	
	public Integer getStoreToBaseRate() {
		return storeToBaseRate;
	}
	
	public Integer getStoreToQuoteRate() {
		return storeToQuoteRate;
	}

	public void setBaseCurrencyCode(String baseCurrencyCode) {
		this.baseCurrencyCode = baseCurrencyCode;
	}

	public void setBaseToGlobalRate(Integer baseToGlobalRate) {
		this.baseToGlobalRate = baseToGlobalRate;
	}

	public void setBaseToQuoteRate(Double baseToQuoteRate) {
		this.baseToQuoteRate = baseToQuoteRate;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCurrencyDisplayValue(String currencyDisplayValue) {
		this.currencyDisplayValue = currencyDisplayValue;
	}

	public void setGlobalCurrencyCode(String globalCurrencyCode) {
		this.globalCurrencyCode = globalCurrencyCode;
	}

	public void setQuoteCurrencyCode(String quoteCurrencyCode) {
		this.quoteCurrencyCode = quoteCurrencyCode;
	}

	public void setStoreCurrencyCode(String storeCurrencyCode) {
		this.storeCurrencyCode = storeCurrencyCode;
	}

	public void setStoreToBaseRate(Integer storeToBaseRate) {
		this.storeToBaseRate = storeToBaseRate;
	}

	public void setStoreToQuoteRate(Integer storeToQuoteRate) {
		this.storeToQuoteRate = storeToQuoteRate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue writes a type tag before each value, so null codes and rates survive the
		// round trip; the Parcel constructor reads them back with readValue in this same order.
		dest.writeValue(globalCurrencyCode);
		dest.writeValue(baseCurrencyCode);
		dest.writeValue(storeCurrencyCode);
		dest.writeValue(quoteCurrencyCode);
		dest.writeValue(storeToBaseRate);
		dest.writeValue(storeToQuoteRate);
		dest.writeValue(baseToGlobalRate);
		dest.writeValue(baseToQuoteRate);
		// The last two fields use writeString, so they must be read with readString, not
		// readValue, since the tagged and untagged formats differ.
		dest.writeString(currencyCode);
		dest.writeString(currencyDisplayValue);
	}
	
	/**
	 * Empty constructor for Gson and for callers that fill the object through the setters.
	 */
	public Currency() {
		
	}
	
	public Currency(Parcel in) {
		// Reads in exactly the order writeToParcel writes; each cast must match the type written
		// at that position, or a ClassCastException follows.
		globalCurrencyCode = (String) in.readValue(String.class.getClassLoader());
		baseCurrencyCode =(String) in.readValue(String.class.getClassLoader());
		storeCurrencyCode =(String) in.readValue(String.class.getClassLoader());
		quoteCurrencyCode =(String) in.readValue(String.class.getClassLoader());
		storeToBaseRate = (Integer) in.readValue(Integer.class.getClassLoader());
		storeToQuoteRate = (Integer) in.readValue(Integer.class.getClassLoader());
		baseToGlobalRate = (Integer) in.readValue(Integer.class.getClassLoader());
		baseToQuoteRate = (Double) in.readValue(Double.class.getClassLoader());
		currencyCode =in.readString();
		currencyDisplayValue = in.readString();
	}

	/**
	 * Implementation of {@link SpinnerAdapterWrapper#getValue()}: the currency code, followed by the
	 * display value in brackets when the two differ.
	 */
	@Override
	public String getValue() {
		// The comparison ignores case, so code "INR" with display "inr" yields "INR", while
		// display "Rupee" yields "INR(Rupee)"; currencyCode must be non-null here, as it is
		// dereferenced first.
		return currencyCode.equalsIgnoreCase(currencyDisplayValue) ? currencyCode
				: new StringBuilder(currencyCode).append("(").append(currencyDisplayValue).append(")").toString();
	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild Currency objects and
	 * arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {

		@Override
		public Currency createFromParcel(Parcel source) {
			return new Currency(source);
		}

		@Override
		public Currency[] newArray(int size) {
			return new Currency[size];
		}
	};
    
}
