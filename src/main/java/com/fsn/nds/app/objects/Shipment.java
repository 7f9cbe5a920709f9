/*
 * Holds one shipment of an order as Gson reads it, with its current status, courier and tracking
 * details, product, summaries and per-kind state timelines, and passes it between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and only that subset survives a round trip. Getters turn absent state
 * lists into empty ones, scale timestamps by 1000, and read the 0/1 flags as booleans.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class handling shipment status details
 */
public class Shipment implements Parcelable {

    public static final Creator<Shipment> CREATOR = new Creator<Shipment>() {
        @Override
        public Shipment createFromParcel(Parcel in) {
            return new Shipment(in);
        }

        @Override
        public Shipment[] newArray(int size) {
            return new Shipment[size];
        }
    };
    @Expose
    @SerializedName("orderItemId")
    private String orderItemId;
    @Expose
    @SerializedName("courierName")
    private String courierName;
    /**
     * Filled from any of the keys "shipmentStatus", "cancelStatus" or "returnStatus".
     */
    @Expose
    @SerializedName(alternate = {"cancelStatus", "returnStatus"}, value = "shipmentStatus")
    private ShipmentStatus shipmentStatus;
    @Expose
    @SerializedName("awb")
    private String awb;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @Expose
    @SerializedName("trackingLink")
    private String trackingLink;
    /**
     * Read as true only when exactly 1; see isReturnable.
     */
    @Expose
    @SerializedName("isReturnable")
    private int isReturnable;
    @Expose
    @SerializedName("isCancellable")
    private int isCancellable;
    /**
     * Package-visible, unlike the other fields.
     */
    @Expose
    @SerializedName("totalSummary")
    List<TotalSummary> totalSummary;
    @Expose
    @SerializedName("product")
    private CartItem cartItem;
    @Expose
    @SerializedName("trackingFlowType")
    private String trackingFlowType;
    /**
     * Neither this nor leadTime is written to the parcel, so both read back as 0 after a round
     * trip.
     */
    @Expose
    @SerializedName("expectedDeliveryDays")
    private int expectedDeliveryDays;
    @Expose
    @SerializedName("leadTime")
    private int leadTime;
    @Expose
    @SerializedName("allShipmentStatus")
    private List<ShipmentState> allShipmentStatus = null;
    @Expose
    @SerializedName("allCancelStatus")
    private List<ShipmentState> allCancelStatus = null;
    @Expose
    @SerializedName("allReturnStatus")
    private List<ShipmentState> allReturnStatus = null;
    @Expose
    @SerializedName("estimatedDelivery")
    private long estimatedDelivery;
    @Expose
    @SerializedName("preShippedEstimatedDeliveryMessage")
    private String eddMessage;
    /**
     * The shipment's amount and its invoice buckets (each holding order line items), as the order
     * confirmation API sends them. Like eddMessage, they are not parceled.
     */
    @Expose
    @SerializedName("displayValue")
    private TotalSummary displayValue;
    @Expose
    @SerializedName("invoiceBucket")
    private List<InvoiceBucket> invoicebucket;

    /**
     * Builds a shipment for delivery estimates only; every other field stays unset.
     */
    public Shipment(CartItem cartItem, int expectedDeliveryDays, int leadTime, String eddMessage) {
        this.cartItem = cartItem;
        this.expectedDeliveryDays = expectedDeliveryDays;
        this.leadTime = leadTime;
        this.eddMessage = eddMessage;
    }

    @NonNull
    public List<ShipmentState> getShipmentStates(@NonNull String type) {
        switch (type) {
            case "shipment":
                return getAllShipmentStatus();
            case "return":
                return getAllReturnStatus();
            case "cancel":
                return getAllCancelStatus();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderItemId);
        dest.writeString(courierName);
        dest.writeString(awb);
        dest.writeString(paymentMethod);
        dest.writeParcelable(shipmentStatus, flags);
        dest.writeString(trackingLink);
        dest.writeInt(isReturnable);
        dest.writeInt(isCancellable);
        dest.writeTypedList(totalSummary);
        dest.writeParcelable(cartItem, flags);
        dest.writeString(trackingFlowType);
        dest.writeTypedList(allShipmentStatus);
        dest.writeTypedList(allCancelStatus);
        dest.writeTypedList(allReturnStatus);
        dest.writeLong(estimatedDelivery);
    }

    /**
     * Reads in writeToParcel's order; fields not written there, such as eddMessage and
     * displayValue, stay at their defaults.
     */
    public Shipment(Parcel in) {
        orderItemId = in.readString();
        courierName = in.readString();
        awb = in.readString();
        paymentMethod = in.readString();
        shipmentStatus = in.readParcelable(ShipmentStatus.class.getClassLoader());
        trackingLink = in.readString();
        isReturnable = in.readInt();
        isCancellable = in.readInt();
        totalSummary = in.createTypedArrayList(TotalSummary.CREATOR);
        cartItem = in.readParcelable(CartItem.class.getClassLoader());
        trackingFlowType = in.readString();
        allShipmentStatus = in.createTypedArrayList(ShipmentState.CREATOR);
        allCancelStatus = in.createTypedArrayList(ShipmentState.CREATOR);
        allReturnStatus = in.createTypedArrayList(ShipmentState.CREATOR);
        estimatedDelivery = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ShipmentState> getAllCancelStatus() {
        // Returns the stored list itself when present, but a new empty list when absent, so items
        // added to that fallback do not reach this shipment.
        return allCancelStatus == null ? new ArrayList<>() : allCancelStatus;
    }

    public List<ShipmentState> getAllReturnStatus() {
        return allReturnStatus == null ? new ArrayList<>() : allReturnStatus;
    }

    public List<ShipmentState> getAllShipmentStatus() {
        return allShipmentStatus == null ? new ArrayList<>() : allShipmentStatus;
    }

    public String getAwb() {
        return awb;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public long getEstimatedDelivery() {
        // Scaled by 1000, so a stored 1500 returns 1500000.
        return estimatedDelivery * 1000;
    }

    public int getExpectedDeliveryDays() {
        return expectedDeliveryDays;
    }

    public int getLeadTime() {
        return leadTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public CartItem getProduct() {
        return cartItem;
    }

    public String getShipmentId() {
        return orderItemId;
    }

    public ShipmentStatus getShipmentStatus() {
        return shipmentStatus;
    }

    public long getStatusUpdateDate() {
        // 0 when there is no status; otherwise the status date, already scaled by 1000.
        return shipmentStatus != null ? shipmentStatus.getDate() : 0;
    }

    public List<TotalSummary> getTotalSummary() {
        return totalSummary;
    }

    public String getTrackingFlowType() {
        return trackingFlowType;
    }

    public String getTrackingLink() {
        return trackingLink;
    }

    public TotalSummary getDisplayValue() {
        return displayValue;
    }

    public List<InvoiceBucket> getInvoicebucket() {
        return invoicebucket;
    }

    public boolean hasActionButton() {
        // True when the shipment can be returned or cancelled, or has a non-empty tracking link.
        return isReturnable() || isCancellable() || !TextUtils.isEmpty(trackingLink);
    }

    public boolean isCancellable() {
        // Only the exact value 1 counts, so 0 or 2 give false.
        return isCancellable == 1;
    }

    public boolean isReturnable() {
        return isReturnable == 1;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * One invoice of a shipment and the order line items billed on it.
     */
    public static class InvoiceBucket {
        @Expose
        @SerializedName("orderLineItems")
        private List<CartItem> orderLineItems;

        /**
         * Never null: a bucket without items gives an empty list.
         */
        public List<CartItem> getOrderLineItems() {
            return orderLineItems == null ? new ArrayList<>() : orderLineItems;
        }
    }
}
