/*
 * Holds an explore-more entry's id, title, subtitle and image URL as a Parcelable; Product keeps a
 * list of these and parcels them with its own data.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ExploreMore implements Parcelable {

    public static final Parcelable.Creator<ExploreMore> CREATOR = new Parcelable.Creator<ExploreMore>() {
        public ExploreMore createFromParcel(Parcel in) {
            return new ExploreMore(in);
        }

        public ExploreMore[] newArray(int size) {
            return new ExploreMore[size];
        }
    };


    public String exploreId;

    public String title;

    public String subtitle;

    public String imageUrl;

    public ExploreMore() {

    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in the order the Parcel constructor reads them. Swapping
        // two lines here without changing the reader would, for example, load exploreId's value
        // into title.
        dest.writeString(this.exploreId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.imageUrl);
    }

    public ExploreMore(Parcel in) {
        this.exploreId = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.imageUrl = in.readString();
    }

}
