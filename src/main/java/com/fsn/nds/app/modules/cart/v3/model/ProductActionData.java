/*
 * Parcelable holder for a Bundle of product action extras. getBundle creates the Bundle on first
 * access, so it never returns null. Parceling writes and reads that one Bundle.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductActionData implements Parcelable {

    public Bundle bundle;

    public ProductActionData() {}

    public final Bundle getBundle() {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the field as it is, so an instance whose getBundle was never called is parceled
        // with a null Bundle and restored with one.
        parcel.writeBundle(bundle);
    }

    public static final Parcelable.Creator<ProductActionData> CREATOR = new Parcelable.Creator<ProductActionData>() {
        @Override
        public ProductActionData createFromParcel(Parcel parcel) {
            return new ProductActionData(parcel);
        }

        @Override
        public ProductActionData[] newArray(int i) {
            return new ProductActionData[i];
        }
    };

    public ProductActionData(Parcel in) {
        this.bundle = in.readBundle();
    }
}
