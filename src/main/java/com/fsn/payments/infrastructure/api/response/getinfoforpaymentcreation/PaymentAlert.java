/*
 * Represents one entry of payment_alert. Gson fills it from JSON, and as a Parcelable it can also
 * be passed between Android components. writeToParcel and the Parcel constructor are a pair that
 * must handle the same fields in the same order, and CREATOR is the hook Android uses to rebuild
 * instances. The nested enum maps alert names to the ints 0 to 3.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentAlert implements Parcelable {

    @SerializedName("bankName")
    @Expose
    private List<String> bankName = null;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("upiPackage")
    @Expose
    private List<String> upiPackage = null;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Reads mode, status, bankName, upiPackage and message in exactly the order writeToParcel
     * writes them, which differs from declaration order. Adding or moving a field in one method
     * but not the other shifts every later read.
     */
    public PaymentAlert(Parcel in) {
        mode = in.readString();
        status = in.readInt();
        bankName = in.createStringArrayList();
        upiPackage = in.createStringArrayList();
        message = in.readString();
    }

    public static final Creator<PaymentAlert> CREATOR = new Creator<PaymentAlert>() {
        @Override
        public PaymentAlert createFromParcel(Parcel in) {
            return new PaymentAlert(in);
        }

        @Override
        public PaymentAlert[] newArray(int size) {
            return new PaymentAlert[size];
        }
    };

    public List<String> getBankName() {
        return bankName;
    }

    public String getMessage() {
        return message;
    }

    public String getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getUpiPackage() {
        return upiPackage;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mode);
        parcel.writeInt(status);
        parcel.writeStringList(bankName);
        parcel.writeStringList(upiPackage);
        parcel.writeString(message);
    }


    /**
     * The status field is a plain int; this enum's getStatus returns a boxed Integer to compare
     * against it, so Warning, for example, yields 2.
     */
    public enum PaymentAlertStatus {
        Disable(0), Active(1), Warning(2), Hide(3);

        private Integer mStatus;

        PaymentAlertStatus(Integer status) {
            mStatus = status;
        }

        public Integer getStatus() {
            return mStatus;
        }
    }

}
