/*
 * Lets a Parcelable item supply the text a spinner shows for it through getValue.
 */
package com.fsn.nds.app.objects;

import android.os.Parcelable;

public interface SpinnerAdapterWrapper extends Parcelable {
    String getValue();
}
