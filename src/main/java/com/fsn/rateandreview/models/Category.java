/*
 * Holds a category id and name that can travel either as an Android parcel or through Java
 * serialization.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Category implements Parcelable, Serializable {

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String categoryId;
    public String categoryName;

    /**
     * The empty constructor leaves both fields null until they are assigned.
     */
    public Category() {
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the id first and the name
        // second, and null strings round-trip as null.
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
    }

    public Category(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
    }
}
