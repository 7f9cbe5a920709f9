/*
 * Parcelable message contract: text, a type code, a count and a detail string.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import android.os.Parcelable;

public interface NotificationMessage extends Parcelable {

    String getMessage();

    int getType();

    int getCount();

    String getDetail();
}
