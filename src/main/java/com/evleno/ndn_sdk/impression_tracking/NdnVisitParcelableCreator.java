/*
 * Parcelable creator for NdnVisitParcelable that builds each instance from a Parcel through its
 * Parcel constructor and allocates typed arrays of the given size.
 */
package com.evleno.ndn_sdk.impression_tracking;

import android.os.Parcel;
import android.os.Parcelable;

public final class NdnVisitParcelableCreator implements Parcelable.Creator<NdnVisitParcelable> {

    @Override
    public NdnVisitParcelable createFromParcel(Parcel source) {
        return new NdnVisitParcelable(source);
    }

    @Override
    public NdnVisitParcelable[] newArray(int size) {
        return new NdnVisitParcelable[size];
    }
}
