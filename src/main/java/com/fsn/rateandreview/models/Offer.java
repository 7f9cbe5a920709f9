/*
 * Represents an offer that Gson reads from JSON keys such as product_id and is_product_offer, and
 * that moves between Android components as a Parcelable or Serializable.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Parcelable, Serializable {

    @SerializedName("offerId")
    @Expose
    public String offerId;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("product_id")
    @Expose
    public String productId;
    /**
     * The JSON value is read as a number, so this flag is an int rather than a boolean and is
     * parceled with writeInt.
     */
    @SerializedName("is_product_offer")
    @Expose
    public int isProductOffer;
    /**
     * Unlike the fields above, this one has no Gson annotations, but it is still written to and
     * read from parcels.
     */
    public boolean enabled;

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };


    public Offer() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.offerId);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.productId);
        dest.writeInt(this.isProductOffer);
        // Stored as int 1 for true and 0 for false. The reader treats only 1 as true, so true
        // writes 1 and reads back as true.
        dest.writeInt(this.enabled ? 1 : 0);
    }

    public Offer(Parcel in) {
        this.offerId = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.productId = in.readString();
        this.isProductOffer = in.readInt();
        this.enabled = in.readInt() == 1;
    }
}
