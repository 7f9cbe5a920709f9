/*
 * Parcelable creator that rebuilds NdnVideoImpressionModel from a Parcel through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.os.Parcel;
import android.os.Parcelable;

public final class NdnVideoImpressionModelCreator implements Parcelable.Creator<NdnVideoImpressionModel> {

    @Override
    public NdnVideoImpressionModel createFromParcel(Parcel source) {
        return new NdnVideoImpressionModel(source);
    }

    @Override
    public NdnVideoImpressionModel[] newArray(int size) {
        return new NdnVideoImpressionModel[size];
    }
}
