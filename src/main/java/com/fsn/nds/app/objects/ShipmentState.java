/*
 * Holds one step of a shipment timeline, a key and a title, parsed by Gson and parceled as two
 * strings in a fixed order.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentState implements Parcelable {

    public static final Creator<ShipmentState> CREATOR = new Creator<ShipmentState>() {
        @Override
        public ShipmentState createFromParcel(Parcel in) {
            return new ShipmentState(in);
        }

        @Override
        public ShipmentState[] newArray(int size) {
            return new ShipmentState[size];
        }
    };
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("title")
    private String title;

    public ShipmentState(Parcel in) {
        // Same order as writeToParcel: key first, then title.
        key = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getKey() {
        return key;
    }

    public String getTitle() {
        // Trims, then turns every space into a line break, so " Out for delivery " becomes
        // "Out\nfor\ndelivery"; null or empty gives "".
        return TextUtils.isEmpty(title) ? "" : title.trim().replace(" ", "\n");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
