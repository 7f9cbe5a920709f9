/*
 * Holds one Razorpay net-banking bank: Gson fills the four annotated fields from JSON, while
 * selection and offer state are set later through the NetBank setters. writeToParcel and the
 * Parcel constructor carry all eight fields in one fixed order, so the entry survives being passed
 * between screens. compareTo sorts banks by name.
 */
package com.evleno.pg_facade.razorpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evleno.pg_facade.NetBank;

import java.util.List;

/**
 * Net banking entry that Gson reads from the Razorpay bank list and that is passed between screens
 * as a Parcelable. The JSON key "razorpayCode" fills bankCode.
 */
public class RazpayBank implements NetBank {
    @SerializedName("razorpayCode")
    private String bankCode;

    @SerializedName("name")
    private String bankName;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status")
    private boolean status;

    /**
     * Selection and offer state, changed through the NetBank setters and kept across parcelling.
     */
    public boolean selected;
    public boolean offerValid;
    public String offerMessage;
    public List<String> offerKeys;

    public RazpayBank() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to only one side
     * shifts every later read. Each boolean travels as one byte, with any nonzero value meaning
     * true.
     */
    public RazpayBank(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        priority = in.readInt();
        status = in.readByte() != 0;
        selected = in.readByte() != 0;
        offerValid = in.readByte() != 0;
        offerMessage = in.readString();
        // A null offerKeys list written by writeStringList comes back as null here.
        offerKeys = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RazpayBank> CREATOR = new Parcelable.Creator<RazpayBank>() {
        @Override
        public RazpayBank createFromParcel(Parcel in) {
            return new RazpayBank(in);
        }

        @Override
        public RazpayBank[] newArray(int size) {
            // Returns an array of nulls that Parcel fills with createFromParcel.
            return new RazpayBank[size];
        }
    };

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String getBankCode() {
        return bankCode;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean getStatus() {
        return status;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isOfferValid() {
        return offerValid;
    }

    @Override
    public void setOfferValid(boolean offerValid) {
        this.offerValid = offerValid;
    }

    @Override
    public String getOfferMessage() {
        return offerMessage;
    }

    @Override
    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    @Override
    public List<String> getOfferKeys() {
        return offerKeys;
    }

    /**
     * Only other RazpayBank objects are ordered, by String.compareTo on bankName, which is
     * case-sensitive ("Zeta" sorts before "axis"); any other object compares equal.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof RazpayBank) {
            RazpayBank cc = (RazpayBank) o;
            return this.bankName.compareTo(cc.bankName);
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeInt(priority);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (offerValid ? 1 : 0));
        dest.writeString(offerMessage);
        // Must stay in step with the Parcel constructor's read order.
        dest.writeStringList(offerKeys);
    }
}
