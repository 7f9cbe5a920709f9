/*
 * Parcelable creator for the support-option model: it rebuilds an Option from a Parcel through its
 * Parcel constructor and makes correctly typed arrays for unparcelling lists.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoginOptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoginSupportOptionsFragment.Option(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LoginSupportOptionsFragment.Option[size];
    }
}
