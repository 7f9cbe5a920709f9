/*
 * Holds a label with its count and percentage and moves it as a Parcelable; Product keeps a typed
 * list of these.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewSplitUp implements Parcelable {
    public static final Parcelable.Creator<ReviewSplitUp> CREATOR = new Parcelable.Creator<ReviewSplitUp>() {
        public ReviewSplitUp createFromParcel(Parcel in) {
            return new ReviewSplitUp(in);
        }

        public ReviewSplitUp[] newArray(int size) {
            return new ReviewSplitUp[size];
        }
    };

    public String label;

    public int count;
    public float percentage;


    public ReviewSplitUp() {
    }

    /**
     * Reads label, count and percentage in the order writeToParcel writes them; changing either
     * side alone misaligns the int and float reads.
     */
    public ReviewSplitUp(Parcel in) {
        this.label = in.readString();
        this.count = in.readInt();
        this.percentage = in.readFloat();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.count);
        dest.writeFloat(this.percentage);
    }


}
