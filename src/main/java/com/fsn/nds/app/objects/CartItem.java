/*
 * A cart line that extends Product with cart fields: the chosen variant, state, currency, stock
 * warning, delivery time and free-item flags. It derives the stock status from the quantity
 * against the stock on hand, fills in defaults for empty variant fields, and builds
 * semicolon-separated analytics strings for the two order screens. Its parcel data comes after
 * Product's own, so writing and reading must both call super first and then follow the same field
 * order.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartItem extends Product {


    public CartStatus getCartStatus() {
        // isOOS is checked first, and zero or negative stock also counts as out of stock. With 3
        // available and 5 requested the result is QTY_UPDATE, and with 5 available and 3 requested
        // it is IN_STOCK.
        if (isOOS() || getAvailableQuantity() <= 0)
            return CartStatus.OOS;
        else if (getQuantity() > getAvailableQuantity())
            return CartStatus.QTY_UPDATE;
        else
            return CartStatus.IN_STOCK;
    }

    public CartItemState getState() {
        // A state that was never set reads as IN_CART, so a null state never reaches callers.
        return state == null ? CartItemState.IN_CART : state;
    }

    public enum CartItemState {
        WISHLIST, REMOVED, IN_CART;
    }

    public CartItem() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Product's fields must come first, because the Parcel constructor calls super(parcel)
        // before it reads the fields below.
        super.writeToParcel(out, flags);

        out.writeLong(itemId);
        out.writeString(selectedColor);
        out.writeString(selectedSize);
        out.writeStringList(sizeLabels);
        // The enum is written as a Serializable, so a null state comes back as null and getState
        // then reports IN_CART.
        out.writeSerializable(state);
        out.writeString(orderCurrency);
        out.writeString(stockWarning);
        out.writeLong(estimatedDelivery);
        out.writeInt(isFreeProduct);
        out.writeInt(isFreeSample);
        out.writeByte((byte) (replaceableFlag ? 1 : 0));
    }

    public CartItem(Parcel parcel) {
        super(parcel);
        itemId = parcel.readLong();
        selectedColor = parcel.readString();
        selectedSize = parcel.readString();
        sizeLabels = parcel.createStringArrayList();
        state = (CartItemState) parcel.readSerializable();
        orderCurrency = parcel.readString();
        stockWarning = parcel.readString();
        estimatedDelivery = parcel.readLong();
        isFreeProduct = parcel.readInt();
        isFreeSample = parcel.readInt();
        replaceableFlag = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        public CartItem createFromParcel(Parcel parcel) {
            return new CartItem(parcel);
        }

        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public enum CartStatus {

        IN_STOCK(R.string.in_stock_msg),
        OOS(R.string.oos_msg),
        QTY_UPDATE(R.string.qty_update_msg);

        int statusMessageId;

        CartStatus(int statusMessageId) {
            this.statusMessageId = statusMessageId;
        }

        public int getStatusMessageId() {
            return statusMessageId;
        }
    }


    public long getEstimatedDelivery() {
        // Scales the stored value by 1000, so 86400 comes back as 86400000. setEstimatedDelivery
        // stores its argument unscaled, so it must use the same unit as the JSON field.
        return estimatedDelivery * 1000;
    }

    public Long getItemId() {
        // Boxes the primitive, so the result is never null. A missing JSON key gives 0.
        return itemId;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    @Override
    public String getSelectedColor() {
        return !TextUtils.isEmpty(selectedColor) ? selectedColor : "NA";
    }

    public String getSelectedSize() {
        return !TextUtils.isEmpty(selectedSize) ? selectedSize : "Free Size";
    }

    public ArrayList<String> getSizeLabels() {
        return sizeLabels;
    }

    public String getStockWarning() {
        return stockWarning;
    }

    public String getVariantType() {
        // Tests the raw field and not getSelectedSize, so an empty size gives "Simple" and never
        // "Free Size". A size of "M" gives "M".
        return !TextUtils.isEmpty(selectedSize) ? getSelectedSize() : "Simple";
    }

    public boolean isFreeProduct() {
        // Only exactly 1 counts as free. Any other value, including the default 0, is false.
        return isFreeProduct == 1;
    }

    public boolean isFreeSample() {
        return isFreeSample == 1;
    }

    public boolean isReplaceableFlag() {
        return replaceableFlag;
    }

    public void setEstimatedDelivery(long estimatedDelivery) {
        this.estimatedDelivery = estimatedDelivery;
    }

    public void setIsFreeProduct( int isFreeProduct) {
        this.isFreeProduct = isFreeProduct;
    }

    public void setIsFreeSample( int isFreeProduct) {
        this.isFreeSample = isFreeProduct;
    }

    public void setReplaceableFlag(boolean replaceableFlag) {
        this.replaceableFlag = replaceableFlag;
    }

    public void setSelectedSize(String selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setState(CartItemState state) {
        this.state = state;
    }


    @SerializedName("itemId")
    private long itemId;

    @SerializedName("selectedColor")
    @Expose
    private String selectedColor;

    @SerializedName("selectedSize")
    @Expose
    private String selectedSize;

    @SerializedName("sizeLabels")
    @Expose
    private ArrayList<String> sizeLabels;

    /**
     * The only field with no serialized name. It is set through setState and carried in the parcel
     * as a Serializable.
     */
    private CartItemState state;

    @SerializedName("orderCurrency")
    @Expose
    private String orderCurrency;

    @SerializedName("stockWarning")
    @Expose
    private String stockWarning;

    @SerializedName("estimatedDeliveryTime")
    @Expose
    private long estimatedDelivery;

    @SerializedName("isFreeProduct")
    @Expose
    private int isFreeProduct;

    @SerializedName("isFreeSample")
    @Expose
    private int isFreeSample;

    @SerializedName("replaceableFlag")
    @Expose
    private boolean replaceableFlag;


    @NonNull
    @Override
    public String toString(@Nullable String screenName) {
        // With no screen name, returns the product id inherited from Product, not the cart itemId.
        if (screenName == null) {
            return id;
        }
        switch (screenName) {
            case "ORDER_SUCCESS":
                String price = getProductPriceForAnalytics();
                try {
                    // The line total is the unit price times the quantity. For example "250.0"
                    // with quantity 2 becomes "500.0". eVar43 below still reports the unit price.
                    price = String.valueOf(Double.valueOf(price) * getQuantity());
                } catch (Exception e) {
                    // not a number: keep the unit price as it is
                }
                return ";" + getParentId() +
                        ";" + getQuantity() +
                        ";" + price + ";;;" +
                        "eVar3=variant:" + getVariantType() + "|" +
                        "eVar7=" + id + "|" +
                        "eVar43=" + getProductPriceForAnalytics();
            case "ORDER_CART":
                // Same layout as ORDER_SUCCESS, but with the price slot left empty between the
                // semicolons.
                return ";" + getParentId() +
                        ";" + getQuantity() +
                        ";;;" +
                        "eVar3=variant:" + getVariantType() +
                        "|" + "eVar7=" + id +
                        "|" + "eVar43=" + getProductPriceForAnalytics();
        }
        // Any other screen name falls back to Product's own formatting.
        return super.toString(screenName);
    }


    @NonNull
    @Override
    public String toString() {
        // Unlike toString(null), which returns the product id, this returns the cart itemId as
        // text.
        return String.valueOf(itemId);
    }
}
