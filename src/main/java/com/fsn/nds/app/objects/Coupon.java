/*
 * Holds a promotional coupon read from JSON: code, message, image, background color and aspect
 * ratio. Only the image URL, background color and aspect ratio pass through a Parcel. couponCode
 * and couponMessage are not written, so they read back as null.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    @SerializedName("couponCode")
    String couponCode;
    @SerializedName("couponMessage")
    String couponMessage;
    @SerializedName("imageUrl")
    String imageUrl;
    @SerializedName("bgColor")
    String bgColor;
    @SerializedName("aspect_ratio")
    float aspectRatio;


    public Coupon(Parcel in) {
        imageUrl = in.readString();
        bgColor = in.readString();
        aspectRatio = in.readFloat();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    /**
     * A blank or unparsable bgColor falls back to opaque black, and a parse error has its stack
     * trace printed.
     */
    @ColorInt
    public int getBgColor() {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                return android.graphics.Color.parseColor(bgColor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return android.graphics.Color.BLACK;
            }
        }

        return android.graphics.Color.BLACK;
    }

    /**
     * Appends a period to the message if it lacks one, storing the change back so later calls add
     * no second period. It then adds the code when one is present and pads four spaces on each
     * side. Example: message Flat 10% off with code SAVE10 gives "    Flat 10% off. Use Code:
     * SAVE10    ". A blank message yields eight spaces and ignores the code.
     */
    public String getFormattedCouponMessage() {
        String formattedCouponValue = "";

        if (!TextUtils.isEmpty(couponMessage)) {
            if(couponMessage.charAt(couponMessage.length()-1) != '.'){
                couponMessage = "" + couponMessage + ".";
            }
            formattedCouponValue = couponMessage;
            if(!TextUtils.isEmpty(couponCode)){
                formattedCouponValue += " Use Code: "+ couponCode;
            }
        }

        return "    " + formattedCouponValue + "    ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(bgColor);
        dest.writeFloat(aspectRatio);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
