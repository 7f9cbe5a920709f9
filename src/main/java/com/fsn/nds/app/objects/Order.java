/*
 * Models a placed order on top of the inherited payment summary, holding price-summary entries,
 * shipments, a shipping address and state flags. Instances come from JSON, from a constructor that
 * copies values passed by the caller, or from a Parcel. getData returns the object itself, so it
 * can serve as a response payload. Only part of the fields survive parcelling: writeToParcel
 * writes the superclass data first and then a fixed subset that Order(Parcel) reads back in the
 * same order. Several getters swap null for an empty list, or convert units or formats, before
 * returning a value.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nds.infrastructure.api.response.PaymentSummaryResponse;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Order extends PaymentSummaryResponse implements ResponsePayload<Order> {

    /**
     * Read by isWalletUsed and set through setOrderSummaryData. It is neither parcelled nor set by
     * either constructor.
     */
    private List<OrderSummaryData> orderSummaryData;

    @Expose
    @SerializedName("firstPurchase")
    private boolean firstPurchase = false;

    @Expose
    @SerializedName("cancelReason")
    private List<String> cancelReason = null;
    @Expose
    @SerializedName("returnReason")
    private List<String> returnReason = null;

    @Expose
    @SerializedName("shippingCharges")
    private OrderSummaryData shippingCharges = null;

    @Expose
    @SerializedName("totalSaved")
    private OrderSummaryData totalSaved;

    @Expose
    @SerializedName("totalMrp")
    private OrderSummaryData totalMrp;

    @Expose
    @SerializedName("discount")
    private OrderSummaryData discount = null;

    @Expose
    @SerializedName("grandTotal")
    private OrderSummaryData grandTotal = null;

    @Expose
    @SerializedName("giftCardAmount")
    private OrderSummaryData giftCardAmount = null;

    @Expose
    @SerializedName("walletAmount")
    private OrderSummaryData walletAmount = null;

    @Expose
    @SerializedName("paymentTitle")
    private OrderSummaryData paymentTitle = null;

    @Expose
    @SerializedName("subTotal")
    private OrderSummaryData subTotal = null;

    @Expose
    @SerializedName("orderIncrementedId")
    private String orderIncrementedId;

    @Expose
    @SerializedName("couponCode")
    private String couponCode;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    /**
     * Set only by the first constructor and not written to the Parcel, so an unparcelled Order has
     * a null createdAt.
     */
    private Long createdAt;

    @SerializedName("orderId") String orderId;
    @SerializedName("txnId") String txnId;
    /**
     * getOrderPlacedDate multiplies this by 1000, so the stored value is in seconds.
     */
    @SerializedName("placedDate") long orderPlacedDate;
    @SerializedName("shipmentCount") int shipmentCount;
    /**
     * Stored as an int, and isCancellable() treats only 1 as true.
     */
    @SerializedName("isCancellable") int isCancellable;
    @SerializedName("shippingAddress") ShippingAddress shippingAddress;
    @SerializedName("shipments") List<Shipment> shipments;
    /**
     * Set through setUserAccessToken and read by getAccessToken. It is carried through the Parcel.
     */
    private String userAccessToken;
    /**
     * Set by the first constructor or by setCartItemQuantity, and not parcelled.
     */
    private int cartItemQuantity;

    /**
     * Builds an order from values the caller already has. txnId, orderPlacedDate and isCancellable
     * keep their defaults. appliedDiscount must not be null, because its title and value are
     * copied into the inherited bagDiscountSummary.
     */
    public Order(String orderId, int shipmentCount, ShippingAddress shippingAddress,
                 List<Shipment> shipments,
                 String orderIncrementedId,
                 Long createdAt,
                 String couponCode,
                 boolean firstPurchase,
                 OrderSummaryData shippingCharges,
                 OrderSummaryData totalSaved,
                 OrderSummaryData totalMrp,
                 int cartItemCount,
                 OrderSummaryData appliedDiscount){

        this.orderId = orderId;
        this.shipmentCount = shipmentCount;
        this.shippingAddress = shippingAddress;
        this.shipments = shipments;
        this.orderIncrementedId = orderIncrementedId;
        this.createdAt = createdAt;
        this.couponCode = couponCode;
        this.firstPurchase = firstPurchase;
        this.shippingCharges = shippingCharges;
        this.totalSaved = totalSaved;
        this.totalMrp = totalMrp;
        this.cartItemQuantity = cartItemCount;
        bagDiscountSummary = new TotalSummary();
        bagDiscountSummary.setTitle(appliedDiscount.getTitle());
        // The value is stored as text through String.valueOf, whatever type getValue returns.
        bagDiscountSummary.setValue(String.valueOf(appliedDiscount.getValue()));
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Order){
            // Order ids are compared ignoring case. When this order has no id, it equals only
            // itself.
            return orderId == null ? obj == this : orderId.equalsIgnoreCase(((Order)obj).orderId);
        }
        return super.equals(obj);
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Collects the distinct lower-cased level-1 categories of the shipped products. Categories
     * "Makeup" and "makeup" give a single entry. Shipments without a product, or whose product has
     * no category, are skipped.
     */
    public Set<String> getL1Categories(){
        Set<String> categories = new HashSet<>();
        String l1Category;
        // getShipments never returns null, so this loop runs safely even when no shipments were
        // received.
        for(Shipment shipment : getShipments()){
            if(shipment.getProduct() != null){
                l1Category = shipment.getProduct().getL1Category();
                if(l1Category != null) {
                    categories.add(l1Category.toLowerCase());
                }
            }
        }
        return categories;
    }

    /**
     * Returns true as soon as one summary entry reports wallet balance use. It returns false when
     * the summary list is null or no entry qualifies.
     */
    public boolean isWalletUsed(){
        if(orderSummaryData == null){
            return false;
        }

        for(OrderSummaryData data:orderSummaryData){
            if(data.isWalletBalanceUsed()){
                return true;
            }
        }
        return false;
    }

    public OrderSummaryData getPaymentTitle() {
        return paymentTitle;
    }

    public OrderSummaryData getWalletAmount() {
        return walletAmount;
    }

    public OrderSummaryData getSubTotal() {
        return subTotal;
    }

    public OrderSummaryData getDiscount() {
        return discount;
    }

    public void setDiscount(OrderSummaryData discount) {
        this.discount = discount;
    }

    public OrderSummaryData getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(OrderSummaryData grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setPaymentTitle(OrderSummaryData paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public OrderSummaryData getGiftCardAmount() {
        return giftCardAmount;
    }

    public void setGiftCardAmount(OrderSummaryData giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public OrderSummaryData getShippingCharges() {
        return shippingCharges;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public OrderSummaryData getTotalMrp() {
        return totalMrp;
    }

    public OrderSummaryData getTotalSaved() {
        return totalSaved;
    }

    public void setWalletAmount(OrderSummaryData walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setSubTotal(OrderSummaryData subTotal){
        this.subTotal = subTotal;
    }

    public List<OrderSummaryData> getOrderSummaryData() {
        return orderSummaryData;
    }

    public void setOrderSummaryData(List<OrderSummaryData> orderSummaryData) {
        this.orderSummaryData = orderSummaryData;
    }


    public BigDecimal getPurchaseAmount() {
        // Strips commas from the inherited display value and parses it as a double, so "1,234.50"
        // gives 1234.5. A missing or non-numeric display value throws.
        return BigDecimal.valueOf(Double.parseDouble(getDisplayValue().getValue().replaceAll(",","")));
    }


    public boolean isCancellable() {
        return isCancellable == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must be written first, because Order(Parcel) calls super(in) before
        // reading its own fields.
        super.writeToParcel(dest, flags);
        // This sequence must match the reads in Order(Parcel). Summary entries, couponCode,
        // firstPurchase, paymentType, createdAt and cartItemQuantity are not written here.
        dest.writeString(this.orderId);
        dest.writeString(this.orderIncrementedId);
        dest.writeString(this.txnId);
        dest.writeLong(this.orderPlacedDate);
        dest.writeInt(this.shipmentCount);
        dest.writeInt(this.isCancellable);
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeTypedList(this.shipments);
        dest.writeString(this.userAccessToken);
        dest.writeStringList(this.cancelReason);
        dest.writeStringList(this.returnReason);
    }

    public Order(Parcel in) {
        // The superclass consumes its share of the Parcel first, which leaves the read position at
        // this class's own fields.
        super(in);
        // These fields are not in the Parcel, so they are reset to the same defaults the field
        // declarations give.
        this.firstPurchase = false;
        this.cancelReason = null;
        this.returnReason = null;
        this.shippingCharges = null;
        this.totalSaved = null;
        this.totalMrp = null;
        this.discount = null;
        this.grandTotal = null;
        this.giftCardAmount = null;
        this.walletAmount = null;
        this.paymentTitle = null;
        this.subTotal = null;
        // Reads in the same order that writeToParcel writes; reordering any line makes every later
        // field read the wrong data.
        this.orderId = in.readString();
        this.orderIncrementedId = in.readString();
        this.txnId = in.readString();
        this.orderPlacedDate = in.readLong();
        this.shipmentCount = in.readInt();
        this.isCancellable = in.readInt();
        this.shippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
        this.shipments = in.createTypedArrayList(Shipment.CREATOR);
        this.userAccessToken = in.readString();
        this.cancelReason = in.createStringArrayList();
        this.returnReason = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public int getShipmentCount() {
        return shipmentCount;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Returns a new empty list when shipments is null, which getL1Categories relies on.
     */
    public List<Shipment> getShipments() { return shipments==null?new ArrayList<>():shipments; }

    public String getOrderIncrementedId() {
        return orderIncrementedId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public boolean getFirstPurchase() { return firstPurchase; }

    /**
     * Both reason getters return a new empty list in place of null.
     */
    public List<String> getCancelReason() {return cancelReason==null?new ArrayList<>():cancelReason;}

    public List<String> getReturnReason() {return returnReason==null?new ArrayList<>():returnReason;}

    public String getTxnId() {
        return txnId;
    }

    public long getOrderPlacedDate() {
        // Converts seconds to milliseconds, so a stored 12 becomes 12000.
        return orderPlacedDate*1000L;
    }

    public String getAccessToken() {
        return this.userAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public void setCartItemQuantity(int quantity){
        cartItemQuantity = quantity;
    }

    public int getCartItemQuantity(){
        return  cartItemQuantity;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    @Override
    public void unwrapMessage(String message) {

    }

    @Override
    public Order getData() {
        // The object is its own payload, with no unwrapping step.
        return this;
    }
}
