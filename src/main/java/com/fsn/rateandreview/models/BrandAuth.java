/*
 * Carries a brand id and name across Android parcels; CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandAuth implements Parcelable {

    public static final Parcelable.Creator<BrandAuth> CREATOR = new Parcelable.Creator<BrandAuth>() {
        public BrandAuth createFromParcel(Parcel in) {
            return new BrandAuth(in);
        }

        public BrandAuth[] newArray(int size) {
            return new BrandAuth[size];
        }
    };
    public String brandId;
    public String brandName;

    public BrandAuth() {
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the values back in exactly this order, id then name. A new
        // field must be added at the same position on both sides.
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
    }

    public BrandAuth(Parcel in) {
        this.brandId = in.readString();
        this.brandName = in.readString();
    }
}
