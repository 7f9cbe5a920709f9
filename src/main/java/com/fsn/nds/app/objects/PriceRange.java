/*
 * Describes one price band used as a filter option: min and max come from JSON or a Parcel, id
 * alone drives equality, hashing and the option's id text, and getTitle and toString render the
 * band with whole-number bounds.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.google.gson.annotations.SerializedName;

public class PriceRange implements Parcelable, FilterValueWrapper<PriceRange>, FilterWidget.FilterOption {

	public static final int DEFAULT_ID = 0;

	@SerializedName("min")
	double min;
	@SerializedName("max")
	double max;
	@SerializedName("productCount")
	int productCount;
	double priceRangeMaxValue;
	/**
	 * Identity of the range; both constructors taking bounds leave it at 0, the value of
	 * DEFAULT_ID, and equals and hashCode read nothing else.
	 */
	long id;

	public PriceRange(int pMin, int pMax) {
		min = pMin;
		max = pMax;
	}

	/**
	 * Copies only min and max, so the copy's id is 0 and it equals any other range whose id is 0.
	 */
	public PriceRange(PriceRange filterValue) {
		this(filterValue.getMin(), filterValue.getMax());
	}


	@SuppressWarnings("unused")
	public static final Creator<PriceRange> CREATOR = new Creator<PriceRange>() {
		@Override
		public PriceRange createFromParcel(Parcel in) {
			return new PriceRange(in);
		}

		@Override
		public PriceRange[] newArray(int size) {
			return new PriceRange[size];
		}
	};

	public static final String KEY_PRICE_FILTER = "price_filter";

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PriceRange) {
			// Two ranges with the same id are equal even when their bounds differ; a null or
			// non-PriceRange argument gives false.
			return ((PriceRange) obj).id == this.id;
		} else {
			return super.equals(obj);
		}
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	@Override
	public int hashCode() {
		// Casts the long id to int, so equal ids always hash alike, as equals requires.
		return (int) id;
	}

	/**
	 * Reads in the order writeToParcel writes, min then max then id; productCount and
	 * priceRangeMaxValue are not written, so they come back as 0.
	 */
	public PriceRange(Parcel in) {
		min = in.readDouble();
		max = in.readDouble();
		id = in.readLong();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel parcel, int flags) {
		parcel.writeDouble(min);
		parcel.writeDouble(max);
		parcel.writeLong(id);
	}

	@Override
	public String getKey() {
		return null;
	}

	@Nullable
	@Override
	public String getColorUrl() {
		return null;
	}

	@Override
	public Filter.FilterType getFilterType() {
		return Filter.FilterType.RANGE;
	}

	@NonNull
	@Override
	public String getId() {
		return String.valueOf(id);
	}

	@Override
	public String getIcon() {
		return null;
	}

	@Override
	public String getSelectedIcon() {
		return null;
	}

	@Override
	public PriceRange getFilterValue() {
		return this;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int pProductCount) {
		productCount = pProductCount;
	}

	@Override
	public void setSelected(int selected) {
		// Selection is not tracked for price ranges
	}

	@Override
	public int getSelected() {
		return 0;
	}

	@Nullable
	@Override
	public String getActionData() {
		return getId();
	}

	@Override
	public int getActionType() {
		return 1;
	}

	@NonNull
	@Override
	public String getTitle() {
		// Example: min 100.7 and max 500 give "₹ 100-500", since getMin truncates toward zero.
		return "₹" + " ".concat(toString());
	}

	public int getMin() {
		return (int) min;
	}

	public int getMax() {
		return (int) max;
	}

	public int getPriceRangeMaxValue() {
		// Falls back to max when the stored value is 0 or negative; for example, an unset value
		// with max 500 returns 500.
		return (int)(priceRangeMaxValue > 0 ? priceRangeMaxValue : max);
	}

	public void setPriceRangeMaxValue(double pPriceRangeMaxValue) {
		priceRangeMaxValue = pPriceRangeMaxValue;
	}

	@Override
	public String toString() {
		return getMin() + "-" + getMax();
	}

	@Override
	public int getColor() {
		return 0;
	}
}
