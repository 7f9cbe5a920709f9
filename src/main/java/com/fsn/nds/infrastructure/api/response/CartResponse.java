/*
 * Holds a cart parsed from JSON by Gson, adding item, address, coupon and free-product data to the
 * payment summary it extends, and keeps one shared cart in a static singleton. getInstance lazily
 * makes an empty cart, while setInstance swaps in a new cart but first copies the free-product
 * message and status from the current cart when that message isn't empty. The object is parcelled
 * in two steps: PaymentSummaryResponse writes or reads its part first, then this class handles its
 * own fields in one fixed order, so the Parcel constructor and writeToParcel must change together.
 */
package com.fsn.nds.infrastructure.api.response;

import android.os.Parcel;
import android.text.TextUtils;

import com.fsn.nds.app.objects.CartCoupon;
import com.fsn.nds.app.objects.CartItem;
import com.fsn.nds.app.objects.FreeShippingLimit;
import com.fsn.nds.app.objects.ShippingAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CartResponse extends PaymentSummaryResponse implements ResponsePayload<CartResponse> {

    /**
     * Rebuilds carts through the Parcel constructor, so a parcelled cart comes back as a
     * CartResponse with both its summary part and its cart fields.
     */
    public static final Creator<CartResponse> CREATOR = new Creator<CartResponse>() {
        @Override
        public CartResponse createFromParcel(Parcel source) {
            return new CartResponse(source);
        }

        @Override
        public CartResponse[] newArray(int size) {
            return new CartResponse[size];
        }
    };
    /**
     * Public, so code can assign it directly and bypass the free-product carry-over that
     * setInstance performs.
     */
    public static CartResponse instance;
    @SerializedName("addressCount")
    @Expose
    private int addressCount;
    @SerializedName("freeProductStatus")
    @Expose
    private int freeProductStatus;
    @SerializedName("freeProductMessage")
    @Expose
    private String freeProductMessage;
    @SerializedName("shippingInfo")
    @Expose
    private String shippingInfo;
    @SerializedName("freeShipping")
    @Expose
    private boolean freeShipping;
    @SerializedName(value = "itemQuantity", alternate = {"itemCount"})
    @Expose
    private Integer itemQuantity;
    @SerializedName("freeShippingLimit")
    @Expose
    private FreeShippingLimit freeShippingLimit;
    @SerializedName("localTaxMessage")
    @Expose
    private String localTaxMessage;
    @SerializedName("product")
    @Expose
    private List<CartItem> products = null;
    @SerializedName("wishListCount")
    @Expose
    private Integer wishListCount;
    @SerializedName("customerIsGuest")
    @Expose
    private Boolean customerIsGuest;
    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName(value = "shippingAddress", alternate = {"address"})
    @Expose
    private ShippingAddress shippingAddress;
    @SerializedName("cartUpdateMessage")
    @Expose
    private String cartUpdateMessage;
    @SerializedName("coupons")
    @Expose
    private List<CartCoupon> coupons;

    private CartResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the parent's part. Each
     * nullable Integer is preceded by a flag byte, where 0 means null and no int follows.
     */
    public CartResponse(Parcel in) {
        super(in);
        if (in.readByte() == 0) {
            wishListCount = null;
        } else {
            wishListCount = in.readInt();
        }
        if (in.readByte() == 0) {
            itemQuantity = null;
        } else {
            itemQuantity = in.readInt();
        }
        localTaxMessage = in.readString();
        products = in.createTypedArrayList(CartItem.CREATOR);
        byte tmpCustomerIsGuest = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other value, such as the 2 written for false,
        // gives false.
        customerIsGuest = tmpCustomerIsGuest == 0 ? null : tmpCustomerIsGuest == 1;
        couponCode = in.readString();
        shippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
        cartUpdateMessage = in.readString();
        coupons = in.createTypedArrayList(CartCoupon.CREATOR);
        addressCount = in.readInt();
        freeProductStatus = in.readInt();
        freeProductMessage=in.readString();
        shippingInfo=in.readString();
        freeShipping = in.readInt() == 1;
    }

    /**
     * Creates an empty cart through the private constructor when none is held, so it never returns
     * null.
     */
    public static synchronized CartResponse getInstance() {
        if (instance == null)
            instance = new CartResponse();

        return instance;
    }

    public static void setInstance(CartResponse in) {
        if(in == null){
            instance = null;
        }else {
            // Calling getInstance here creates an empty cart if none was held, and that cart's
            // empty message skips the copy. Example: the current cart has message "Buy 2 get 1"
            // with status 2 and the incoming cart has a different message. The new cart ends up
            // with "Buy 2 get 1" and 2, because the incoming values are overwritten.
            if(!TextUtils.isEmpty(getInstance().freeProductMessage)){
                in.freeProductMessage = getInstance().freeProductMessage;
                in.freeProductStatus=getInstance().freeProductStatus;
            }
            instance = in;
        }
    }

    /**
     * Returns a fresh empty list when none was parsed, so items added to that list are not stored
     * in the cart.
     */
    public final List<CartItem> getProducts() {
        return products == null ? new ArrayList<>() : products;
    }

    public final Integer getItemQuantity() {
        return itemQuantity;
    }

    public final ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Treats a cart that has a shipping address but a count of 0 as having one address. It stores
     * that 1 in the field, so later reads and parcelling also see 1.
     */
    public final int getAddressCount() {
        if(addressCount==0 && shippingAddress != null)
            addressCount=1;

        return addressCount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (wishListCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wishListCount);
        }
        if (itemQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(itemQuantity);
        }
        dest.writeString(localTaxMessage);
        dest.writeTypedList(products);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (customerIsGuest == null ? 0 : customerIsGuest ? 1 : 2));
        dest.writeString(couponCode);
        dest.writeParcelable(shippingAddress, flags);
        dest.writeString(cartUpdateMessage);
        dest.writeTypedList(coupons);
        dest.writeInt(addressCount);
        dest.writeInt(freeProductStatus);
        dest.writeString(freeProductMessage);
        dest.writeString(shippingInfo);
        dest.writeInt(freeShipping ? 1 : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final CartResponse getData() {
        return this;
    }
}
