/*
 * Holds a shipment's current status text, date, color string and progress ratio as Gson parses
 * them, parceled in the same field order both ways. The getters turn the raw values into display
 * form: a parsed color with black as fallback, a date scaled by 1000, and a fixed progress value
 * when none is set.
 */
package com.fsn.nds.app.objects;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShipmentStatus implements Parcelable {

    public static final Creator<ShipmentStatus> CREATOR = new Creator<ShipmentStatus>() {
        @Override
        public ShipmentStatus createFromParcel(Parcel in) {
            return new ShipmentStatus(in);
        }

        @Override
        public ShipmentStatus[] newArray(int size) {
            return new ShipmentStatus[size];
        }
    };
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("date")
    private long date;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("progressRatio")
    private int progressRatio;

    /**
     * Reads in writeToParcel's order: status, date, color, progress ratio.
     */
    public ShipmentStatus(Parcel in) {
        status = in.readString();
        date = in.readLong();
        color = in.readString();
        progressRatio = in.readInt();
    }

    @ColorInt
    public int getColor() {
        // A null color or one that Color.parseColor rejects, such as "red-ish", gives black;
        // "#FF0000" parses normally.
        if (color != null) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return Color.BLACK;
            }
        }
        return Color.BLACK;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(date);
        dest.writeString(color);
        dest.writeInt(progressRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDate() {
        // Scaled by 1000, so a stored 1500 returns 1500000; setDate stores the unscaled value.
        return date * 1000;
    }

    public int getProgressRatio() {
        // Zero, including an absent field, falls back to 20; any other value, negative ones too,
        // is returned as is.
        if (progressRatio == 0)
            return 20;
        return progressRatio;
    }

    public String getStatus() {
        return status;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
