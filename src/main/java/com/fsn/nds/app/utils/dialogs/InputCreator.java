/*
 * Parcelable creator for RedirectionDialog.Input, used as its CREATOR: createFromParcel rebuilds
 * one Input from the parcel's fields and newArray allocates an empty typed array.
 */
package com.fsn.nds.app.utils.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public final class InputCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new RedirectionDialog.Input(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RedirectionDialog.Input[i];
    }
}
