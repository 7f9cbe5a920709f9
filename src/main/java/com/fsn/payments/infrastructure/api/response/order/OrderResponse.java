/*
 * Holds an order/payment reply parsed by Gson and passes it between Android components as a
 * Parcelable. JSON keys map onto public fields. Four different keys each feed their own order id
 * field, and each gateway request block is held either as a typed DTO or as a raw JsonElement.
 * Accessors turn these into one order id, a PaymentStatus, a MasterPaymentStatus and a failure
 * flag. Only the scalar fields written in writeToParcel survive a parcel round trip. The nested
 * DTOs, the JsonElements, the session id, the pay URL and the error all come back null.
 */
package com.fsn.payments.infrastructure.api.response.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.payments.enums.MasterPaymentStatus;
import com.fsn.payments.enums.PaymentStatus;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.evleno.card_payments_proxy.model.PaymentInitiationRequestProxyDTO;

public class OrderResponse implements Parcelable {
    /**
     * Bound from "paymentStatus". isPaymentFailed reads it before "status", but getPaymentStatus
     * reads it after.
     */
    @SerializedName("paymentStatus")
    @Expose
    public String paymentStatusForCart;

    @SerializedName("masterPaymentStatus")
    @Expose
    public String masterPaymentStatus;

    @SerializedName("showFallbackModes")
    @Expose
    public boolean showFallbackModes;

    /**
     * Bound from "status". It overrides paymentStatusForCart in getPaymentStatus only.
     */
    @SerializedName("status")
    @Expose
    public String paymentStatusForOthers;

    @SerializedName("hashValue")
    @Expose
    public String hashValue;

    @SerializedName("credResponseDTO")
    @Expose
    public CredResponseDTO credResponseDTO;

    @SerializedName("paymentInitiationRequestDTO")
    @Expose
    public PaymentInitiationRequestProxyDTO paymentInitiationRequestDTO;

    @SerializedName("razorPayPaymentRequestDTO")
    @Expose
    public RazorPayPaymentRequestDTO razorPayPaymentRequestDTO;

    public RazorPayPaymentRequestDTO getRazorPayPaymentRequestDTO() {
        return razorPayPaymentRequestDTO;
    }

    @SerializedName("upiPaymentRequestDTO")
    @Expose
    public UpiPaymentRequestDTO upiPaymentRequestDTO;

    public UpiPaymentRequestDTO getUpiPaymentRequestDTO() {
        return upiPaymentRequestDTO;
    }

    /**
     * Kept as an unparsed JsonElement tree, as are the two JsonElement fields below, so the reader
     * of each block decides how to map it.
     */
    @Expose
    @SerializedName("olaRequestDTO")
    public JsonElement olaRequestDTO;

    public JsonElement getOlaRequestDTO() {
        return olaRequestDTO;
    }

    @Expose
    @SerializedName("cashfreePaymentRequestDTO")
    public JsonElement cashFreePaymentRequestDTO;

    public JsonElement getCashFreePaymentRequestDTO() {
        return cashFreePaymentRequestDTO;
    }

    @Expose
    @SerializedName("cashfreeSeamlessPaymentRequestDTO")
    public JsonElement cashFreeSeamLessPaymentRequestDTO;

    public JsonElement getCashFreeSeamLessPaymentRequestDTO() {
        return cashFreeSeamLessPaymentRequestDTO;
    }

    @Expose
    @SerializedName("payUPaymentRequestDTO")
    public PayUPaymentRequestDTO payUPaymentRequestDTO;

    public PayUPaymentRequestDTO getPayUPaymentRequestDTO() {
        return payUPaymentRequestDTO;
    }

    @Expose
    @SerializedName("totalAmount")
    public double totalAmount;

    @Expose
    @SerializedName("paymentMode")
    public String paymentMode;

    @Expose
    @SerializedName("paymentGateway")
    public String paymentGateway;

    /**
     * The keys "orderNo", "order_id", "orderId" and "id" each land in their own field, and
     * getOrderId picks one of them.
     */
    @Expose
    @SerializedName("orderNo")
    public String cartOrderId;

    @Expose
    @SerializedName("order_id")
    public String loadWalletOrderId;

    @Expose
    @SerializedName("orderId")
    public String giftCardPurchaseOrderId;

    @Expose
    @SerializedName("id")
    public String semLoadWalletOrderId;

    @Expose
    @SerializedName("paymentExtraParamsDTO")
    public PaymentExtraParamsDTO paymentExtraParamsDTO;

    public PaymentExtraParamsDTO getPaymentExtraParamsDTO() {
        return paymentExtraParamsDTO;
    }

    @Expose
    @SerializedName("orderState")
    public String orderState;

    @Expose
    @SerializedName("cashfreePaymentSessionId")
    public String cashfreePaymentSessionId;

    @Expose
    @SerializedName("cashfreeOrderPayUrl")
    public String cashfreeOrderPayUrl;

    public String getOrderState() {
        return orderState;
    }


    /**
     * Has no Gson annotations, is filled through setError and is not written to the Parcel.
     */
    private com.fsn.networking.callback.model.Error error;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setError(com.fsn.networking.callback.model.Error error) {
        this.error = error;
    }

    public String getHashValue() {
        return hashValue;
    }

    /**
     * Left empty, so every field keeps its Java default until Gson or the Parcel constructor fills
     * it.
     */
    public OrderResponse() {
        //DO nothing
    }

    /**
     * Upper-cases the value before lookup, so "success" and "SUCCESS" resolve alike. Returns null
     * for a null or empty value.
     */
    public MasterPaymentStatus getMasterPaymentStatus() {
        if (!TextUtils.isEmpty(masterPaymentStatus)) {
            return MasterPaymentStatus.findByValue(masterPaymentStatus.toUpperCase());
        }
        return null;
    }

    /**
     * Checks in order the "orderId", "order_id" and "orderNo" values, each passed through
     * CommonUtils.checkStringEmptyAndNull and skipped when TextUtils finds the result empty. "id"
     * is returned unchecked and may be null. If the helper's results for the first two are empty
     * and orderNo is "A1", the method returns "A1".
     */
    public String getOrderId() {
        if (!TextUtils.isEmpty(CommonUtils.checkStringEmptyAndNull(giftCardPurchaseOrderId)))
            return giftCardPurchaseOrderId;
        else if (!TextUtils.isEmpty(CommonUtils.checkStringEmptyAndNull(loadWalletOrderId)))
            return loadWalletOrderId;
        else if (!TextUtils.isEmpty(CommonUtils.checkStringEmptyAndNull(cartOrderId)))
            return cartOrderId;
        else return semLoadWalletOrderId;
    }

    /**
     * A non-empty "paymentStatus" decides alone, so "SUCCESS" with status "failed" gives false. If
     * both values are empty, the result is false.
     */
    public boolean isPaymentFailed() {
        if (!TextUtils.isEmpty(paymentStatusForCart))
            return paymentStatusForCart.equalsIgnoreCase("failed");
        if (!TextUtils.isEmpty(paymentStatusForOthers))
            return paymentStatusForOthers.equalsIgnoreCase("failed");
        return false;
    }

    /**
     * Uses the opposite precedence to isPaymentFailed. With paymentStatus "failed" and status
     * "success", it looks up "SUCCESS". Returns null when both values are empty.
     */
    public PaymentStatus getPaymentStatus() {
        String status = paymentStatusForCart;
        if (!TextUtils.isEmpty(paymentStatusForOthers))
            status = paymentStatusForOthers;
        if (!TextUtils.isEmpty(status)) {
            return PaymentStatus.findByValue(status.toUpperCase());
        }
        return null;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with OrderResponse(Parcel). Adding, removing or reordering a
     * write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentStatusForCart);
        dest.writeString(this.masterPaymentStatus);
        // A Parcel has no boolean write here, so the flag is stored as 1 or 0.
        dest.writeInt(this.showFallbackModes ? 1 : 0);
        dest.writeString(this.paymentStatusForOthers);
        dest.writeString(this.hashValue);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.paymentMode);
        dest.writeString(this.paymentGateway);
        dest.writeString(this.cartOrderId);
        dest.writeString(this.loadWalletOrderId);
        dest.writeString(this.giftCardPurchaseOrderId);
        dest.writeString(this.semLoadWalletOrderId);
        dest.writeString(this.orderState);
    }

    /**
     * Reads in exactly the order of writeToParcel, and any field not written stays null.
     */
    public OrderResponse(Parcel in) {
        this.paymentStatusForCart = in.readString();
        this.masterPaymentStatus = in.readString();
        // Any value other than 1 reads as false.
        this.showFallbackModes = in.readInt() == 1;
        this.paymentStatusForOthers = in.readString();
        this.hashValue = in.readString();
        this.totalAmount = in.readDouble();
        this.paymentMode = in.readString();
        this.paymentGateway = in.readString();
        this.cartOrderId = in.readString();
        this.loadWalletOrderId = in.readString();
        this.giftCardPurchaseOrderId = in.readString();
        this.semLoadWalletOrderId = in.readString();
        this.orderState = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderResponse> CREATOR = new Parcelable.Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public com.fsn.networking.callback.model.Error getError() {
        return error;
    }
}
