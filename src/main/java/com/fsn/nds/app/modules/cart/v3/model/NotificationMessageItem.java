/*
 * Parcelable notification message. writeToParcel writes message, type, detail and count in that
 * order, and the Parcel constructor reads them back in the same order. CREATOR uses that
 * constructor to rebuild instances.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessageItem implements NotificationMessage {

    /**
     * Both constructors overwrite this empty-string initializer, so message becomes null if null
     * is passed in or read from the parcel.
     */
    public String message = "";
    public final int type;
    public final String detail;
    public final int count;

    public NotificationMessageItem(String message, int type, String detail, int count) {
        this.message = message;
        this.type = type;
        this.detail = detail;
        this.count = count;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final String getDetail() {
        return detail;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor. Reordering only one side
        // makes type and count trade values, and message and detail too.
        parcel.writeString(message);
        parcel.writeInt(type);
        parcel.writeString(detail);
        parcel.writeInt(count);
    }

    public static final Parcelable.Creator<NotificationMessageItem> CREATOR = new Parcelable.Creator<NotificationMessageItem>() {
        @Override
        public NotificationMessageItem createFromParcel(Parcel parcel) {
            return new NotificationMessageItem(parcel);
        }

        @Override
        public NotificationMessageItem[] newArray(int i) {
            // Returns an array of null slots of the requested size, as Parcelable.Creator expects.
            return new NotificationMessageItem[i];
        }
    };


    public NotificationMessageItem(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly: string, int, string, int.
        message = parcel.readString();
        type = parcel.readInt();
        detail = parcel.readString();
        count = parcel.readInt();
    }
}
