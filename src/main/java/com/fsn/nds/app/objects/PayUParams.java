/*
 * Carries the parameters of a payment gateway request, namely order id, amount, customer details,
 * callback URLs, hash values, credentials and five udf slots. It is read from JSON and passed
 * between Android components as a Parcelable. Every one of the eighteen string fields is written
 * and then read back in one fixed order. The object is its own response payload, and several
 * getters derive their values rather than returning their own field.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nds.app.modules.checkout.CheckoutMarker;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PayUParams implements Parcelable, ResponsePayload<PayUParams>, CheckoutMarker {

    /**
     * Filled from the capitalized JSON key "OrderId". getOrderId, getTxnId and getProductInfo all
     * return this field.
     */
    @Expose
    @SerializedName("OrderId")
    private String orderId;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("failureUrl")
    private String failureUrl;

    @Expose
    @SerializedName("firstname")
    private String firstname;

    @Expose
    @SerializedName("hashKey")
    private String hashKey;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("paymentHash")
    private String paymentHash;

    @Expose
    @SerializedName("paymentUrl")
    private String paymentUrl;

    @Expose
    @SerializedName("pg")
    private String pg;

    @Expose
    @SerializedName("successUrl")
    private String successUrl;

    @Expose
    @SerializedName("userCredentials")
    private String userCredentials;

    @Expose
    @SerializedName("saveCardhash")
    private String saveCardhash;

    /**
     * The five udf fields are copied through unchanged and have no logic of their own in this
     * class.
     */
    @Expose
    @SerializedName("udf1")
    private String udf1;

    @Expose
    @SerializedName("udf2")
    private String udf2;

    @Expose
    @SerializedName("udf3")
    private String udf3;

    @Expose
    @SerializedName("udf4")
    private String udf4;

    @Expose
    @SerializedName("udf5")
    private String udf5;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eighteen writes are matched one for one by the reads in PayUParams(Parcel). Adding a
        // field means adding it at the same position in both places.
        dest.writeString(this.orderId);
        dest.writeString(this.amount);
        dest.writeString(this.email);
        dest.writeString(this.failureUrl);
        dest.writeString(this.firstname);
        dest.writeString(this.hashKey);
        dest.writeString(this.key);
        dest.writeString(this.paymentHash);
        dest.writeString(this.paymentUrl);
        dest.writeString(this.pg);
        dest.writeString(this.successUrl);
        dest.writeString(this.userCredentials);
        dest.writeString(this.saveCardhash);
        dest.writeString(this.udf1);
        dest.writeString(this.udf2);
        dest.writeString(this.udf3);
        dest.writeString(this.udf4);
        dest.writeString(this.udf5);
    }

    /**
     * This is the only constructor, and its read order must mirror writeToParcel exactly. If one
     * read is moved, every later string lands in the wrong field.
     */
    public PayUParams(Parcel in) {
        this.orderId = in.readString();
        this.amount = in.readString();
        this.email = in.readString();
        this.failureUrl = in.readString();
        this.firstname = in.readString();
        this.hashKey = in.readString();
        this.key = in.readString();
        this.paymentHash = in.readString();
        this.paymentUrl = in.readString();
        this.pg = in.readString();
        this.successUrl = in.readString();
        this.userCredentials = in.readString();
        this.saveCardhash = in.readString();
        this.udf1 = in.readString();
        this.udf2 = in.readString();
        this.udf3 = in.readString();
        this.udf4 = in.readString();
        this.udf5 = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel, through the constructor above.
     */
    public static final Creator<PayUParams> CREATOR = new Creator<PayUParams>() {
        @Override
        public PayUParams createFromParcel(Parcel source) {
            return new PayUParams(source);
        }

        @Override
        public PayUParams[] newArray(int size) {
            return new PayUParams[size];
        }
    };

    @Override
    public void unwrapMessage(String message) {

    }

    @Override
    public PayUParams getData() {
        // Returns the object itself as its payload.
        return this;
    }

    @NotNull
    public String getOrderId() {
        return orderId;
    }

    @NotNull
    public String getAmount() {
        return amount;
    }

    @NotNull
    public String getEmail() {
        return email;
    }

    @NotNull
    public String getFailureUrl() {
        return failureUrl;
    }

    @NotNull
    public String getFirstName() {
        return firstname;
    }

    @NotNull
    public String getHashKey() {
        return hashKey;
    }

    @NotNull
    public String getKey() {
        return key;
    }

    @NotNull
    public String getPaymentHash() {
        return paymentHash;
    }

    @NotNull
    public String getPaymentUrl() {
        return paymentUrl;
    }

    @NotNull
    public String getPg() {
        return pg;
    }

    @NotNull
    public String getSuccessUrl() {
        return successUrl;
    }

    @NotNull
    public String getUserCredentials() {
        return userCredentials;
    }

    @NotNull
    public String getSaveCardHash() {
        return saveCardhash;
    }

    @NotNull
    public String getUdf1() {
        return udf1;
    }

    @Nullable
    public String getUdf2() {
        return udf2;
    }

    @Nullable
    public String getUdf3() {
        return udf3;
    }

    @Nullable
    public String getUdf4() {
        return udf4;
    }

    @Nullable
    public String getUdf5() {
        return udf5;
    }

    @Nullable
    public String getTxnId() {
        // Returns the same value as getOrderId, so the transaction id and the order id are always
        // identical.
        return orderId;
    }

    @Nullable
    public String getProductInfo() {
        // Also returns the order id, the same value as getOrderId and getTxnId.
        return orderId;
    }

    @Nullable
    public String getPaymentProcessHandler() {
        // Returns the fixed string "fashion" for every instance, whatever the other fields hold.
        return "fashion";
    }
}
