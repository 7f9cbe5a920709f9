/*
 * Carries a region's id, code and name, filled by Gson from JSON or rebuilt from a Parcel, and
 * supplies the name through getValue as the text a spinner adapter shows.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Region implements Parcelable, SpinnerAdapterWrapper {

	@Expose
	@SerializedName("regionId")
	private String regionId;

	@Expose
	@SerializedName("regionCode")
	private String regionCode;

	@Expose
	@SerializedName("regionName")
	private String regionName;


	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Returns regionName as the displayed text, so it is null when no name was read or set.
	 */
	@Override
	public String getValue() {
		return regionName;
	}


	public static final Creator<Region> CREATOR = new Creator<Region>() {
		@Override
		public Region createFromParcel(Parcel in) {
			return new Region(in);
		}

		@Override
		public Region[] newArray(int size) {
			return new Region[size];
		}
	};

	/**
	 * Reads strings in the same id, code, name order that writeToParcel writes; changing one order
	 * without the other swaps the fields after a round trip.
	 */
	public Region(Parcel in) {
		this.regionId = in.readString();
		this.regionCode = in.readString();
		this.regionName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(regionId);
		parcel.writeString(regionCode);
		parcel.writeString(regionName);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
