/*
 * A Gson-mapped coupon holding a code, a description, a savings text and an applicability flag. It
 * is Parcelable and keeps the flag as a single byte, because it has no direct boolean write.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CartCoupon implements Parcelable {

    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("isApplicable")
    private boolean isApplicable;
    @SerializedName("couponDescription")
    private String couponDescription;
    @SerializedName("couponSavings")
    private String couponSavings;

    /**
     * Read order must match writeToParcel exactly: the three strings, then the flag byte.
     */
    public CartCoupon(Parcel in) {
        couponCode = in.readString();
        couponDescription = in.readString();
        couponSavings = in.readString();
        // Any nonzero byte reads as true, though writeToParcel only ever writes 1 or 0.
        isApplicable = in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponCode);
        dest.writeString(couponDescription);
        dest.writeString(couponSavings);
        dest.writeByte((byte) (isApplicable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartCoupon> CREATOR = new Creator<CartCoupon>() {
        @Override
        public CartCoupon createFromParcel(Parcel in) {
            return new CartCoupon(in);
        }

        @Override
        public CartCoupon[] newArray(int size) {
            return new CartCoupon[size];
        }
    };

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getCouponSavings() {
        return couponSavings;
    }

    public boolean isApplicable() {
        return isApplicable;
    }
}
