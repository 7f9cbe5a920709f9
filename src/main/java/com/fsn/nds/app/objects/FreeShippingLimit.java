/*
 * Holds the free-shipping threshold and the amount still to spend, both received as text, and
 * turns them into numbers and a display state. getShippingState reads the parsed remaining amount
 * and picks one of two enum values, and each value carries a drawable and a string resource for
 * the UI.
 */
package com.fsn.nds.app.objects;

import android.text.TextUtils;

import com.fsn.nds.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeShippingLimit {

    @SerializedName("remainingAmount") @Expose private String remainingAmount;

    @SerializedName("limit") @Expose private String limit;

    public Double getLimit() {
        // Commas are stripped before parsing, so "1,499.50" gives 1499.5. An empty or null string
        // gives 0.0, and any other text that does not parse throws NumberFormatException.
        return TextUtils.isEmpty(this.limit) ? 0.0 : Double.parseDouble(this.limit.replaceAll(",", ""));
    }

    public Double getRemainingAmount() {
        return TextUtils.isEmpty(this.remainingAmount) ? 0.0 : Double.parseDouble(this.remainingAmount.replaceAll(",", ""));
    }

    public ShippingState getShippingState(){
        // Any positive remainder means the user must still pay for shipping, so "250" gives COST.
        // Zero or a negative amount gives FREE, and so does a missing value, because it parses to
        // 0.0.
        return getRemainingAmount() > 0.0?ShippingState.COST:ShippingState.FREE;
    }

    public enum ShippingState{
        FREE(R.drawable.ic_shipping_truck_green, R.string.eligible_free_shipping),
        COST(R.drawable.ic_shipping_truck_black, R.string.shop_more);
        int imgId;
        int msgId;
        ShippingState(int imageId, int messageId){
            this.imgId = imageId;
            this.msgId = messageId;
        }

        public int getImgId() {
            return imgId;
        }

        public int getMsgId() {
            return msgId;
        }
    }
}
