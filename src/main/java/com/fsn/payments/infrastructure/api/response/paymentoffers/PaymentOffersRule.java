/*
 * Describes one payment offer or charge rule as parsed by Gson: amounts, discount figures, display
 * texts, image and terms links, validity and usage limits, and nested banner and tag data. It also
 * implements Android Parcelable so a rule can be passed between components. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The no-argument constructor serves JSON parsing and direct
 * construction.
 */
package com.fsn.payments.infrastructure.api.response.paymentoffers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOffersRule implements Parcelable {

    @Expose
    @SerializedName("chargeAmount")
    public int chargeAmount;
    @Expose
    @SerializedName("ruleId")
    public int ruleId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("priority")
    public int priority;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("discountType")
    public String discountType;
    @Expose
    @SerializedName("orderAmount")
    public double orderAmount;
    @Expose
    @SerializedName("fixedDiscount")
    public double fixedDiscount;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("paymentMethod")
    public String paymentMethod;
    /**
     * This field is neither written to nor read from the Parcel, so a rule rebuilt through CREATOR
     * has it null even when the original had banners or tags.
     */
    @Expose
    @SerializedName("extraCartruleParams")
    public ExtraCartRuleParams extraCartruleParams;
    @Expose
    @SerializedName("termsAndConditionsLink")
    public String termsAndConditionsLink;
    @Expose
    @SerializedName("finalOrderAmount")
    public double finalOrderAmount;
    @Expose
    @SerializedName("discountAmount")
    public double discountAmount;
    @Expose
    @SerializedName("cashbackAmount")
    public double cashbackAmount;
    @Expose
    @SerializedName("paymentMethodMessage")
    public String paymentMethodMessage;
    @Expose
    @SerializedName("ruleKey")
    public String ruleKey;
    @Expose
    @SerializedName("offerLongDescription")
    public String offerLongDescription;
    @Expose
    @SerializedName("minPayableAmount")
    public double minPayableAmount;
    @Expose
    @SerializedName("validTillDate")
    public long validTillDate;
    @Expose
    @SerializedName("maximumDiscount")
    public double maximumDiscount;
    @Expose
    @SerializedName("usagePerCustomer")
    public int usagePerCustomer;
    @Expose
    @SerializedName("deltaAmountMsg")
    public String deltaAmountMsg;
    @Expose
    @SerializedName("offerTNC")
    public List<String> offerTNC;
    @Expose
    @SerializedName("offerImageUrl")
    public String offerImageUrl;
    @Expose
    @SerializedName("discountAmountMsg")
    public String discountAmountMsg;

    @Expose
    @SerializedName("genericDiscountMsg")
    public String genericDiscountMsg;

    /**
     * Reads each value in exactly the sequence writeToParcel writes it, with matching types.
     * Parcel data carries no field names, so moving, adding or retyping a call on only one side
     * shifts every later value. For example, swapping name and description here alone would
     * silently exchange their texts.
     */
    public PaymentOffersRule(Parcel in) {
        chargeAmount = in.readInt();
        ruleId = in.readInt();
        name = in.readString();
        description = in.readString();
        discountType = in.readString();
        orderAmount = in.readDouble();
        fixedDiscount = in.readDouble();
        type = in.readString();
        paymentMethod = in.readString();
        termsAndConditionsLink = in.readString();
        finalOrderAmount = in.readDouble();
        discountAmount = in.readDouble();
        cashbackAmount = in.readDouble();
        paymentMethodMessage = in.readString();
        ruleKey = in.readString();
        offerLongDescription = in.readString();
        minPayableAmount = in.readDouble();
        validTillDate = in.readLong();
        maximumDiscount = in.readDouble();
        usagePerCustomer = in.readInt();
        deltaAmountMsg = in.readString();
        // Pairs with writeStringList; a null list written there comes back here as null, not as an
        // empty list.
        offerTNC = in.createStringArrayList();
        // priority is read after offerTNC, not where it is declared, because that is where
        // writeToParcel places it.
        priority = in.readInt();
        offerImageUrl = in.readString();
        discountAmountMsg = in.readString();
        genericDiscountMsg = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single rules
     * and arrays of rules from a Parcel.
     */
    public static final Creator<PaymentOffersRule> CREATOR = new Creator<PaymentOffersRule>() {
        @Override
        public PaymentOffersRule createFromParcel(Parcel in) {
            return new PaymentOffersRule(in);
        }

        @Override
        public PaymentOffersRule[] newArray(int size) {
            // The returned array has the requested size and holds only nulls until entries are
            // filled in.
            return new PaymentOffersRule[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 states that the flattened contents hold no file descriptors.
        return 0;
    }

    /**
     * This write sequence is the read sequence of the Parcel constructor, so the two must be
     * changed together, call for call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chargeAmount);
        dest.writeInt(ruleId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(discountType);
        dest.writeDouble(orderAmount);
        dest.writeDouble(fixedDiscount);
        dest.writeString(type);
        dest.writeString(paymentMethod);
        dest.writeString(termsAndConditionsLink);
        dest.writeDouble(finalOrderAmount);
        dest.writeDouble(discountAmount);
        dest.writeDouble(cashbackAmount);
        dest.writeString(paymentMethodMessage);
        dest.writeString(ruleKey);
        dest.writeString(offerLongDescription);
        dest.writeDouble(minPayableAmount);
        dest.writeLong(validTillDate);
        dest.writeDouble(maximumDiscount);
        dest.writeInt(usagePerCustomer);
        dest.writeString(deltaAmountMsg);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(offerTNC);
        // priority comes after the terms list, out of declaration order, to match the reader.
        dest.writeInt(priority);
        dest.writeString(offerImageUrl);
        dest.writeString(discountAmountMsg);
        dest.writeString(genericDiscountMsg);
    }

    /**
     * Leaves every number at 0 and every reference null until Gson or a caller fills the public
     * fields.
     */
    public PaymentOffersRule() {
    }


    public double getCashbackAmount() {
        return cashbackAmount;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public ExtraCartRuleParams getExtraCartruleParams() {
        return extraCartruleParams;
    }

    public double getFinalOrderAmount() {
        return finalOrderAmount;
    }

    public double getFixedDiscount() {
        return fixedDiscount;
    }

    public String getName() {
        return name;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodMessage() {
        return paymentMethodMessage;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public String getTermsAndConditionsLink() {
        return termsAndConditionsLink;
    }

    public String getType() {
        return type;
    }

}
