/*
 * Carries one app entry. The display strings, package name, vpaSuffix list and offer keys come
 * from JSON through Gson, while the selection state, offer validity, offer message, drawable and
 * offers rule are set by code afterwards. The class is Parcelable so instances can travel between
 * Android components. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, or every field after the first mismatch is read from the wrong slot.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpiMapping implements Parcelable {
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * This is explicitly null, so JSON without vpaSuffix leaves the list null, and a null list
     * comes back as null after the parcel round trip.
     */
    @Expose
    @SerializedName("vpaSuffix")
    private List<String> vpaSuffix = null;

    @Expose
    @SerializedName("package")
    private String appPackage;

    @Expose
    @SerializedName("iconIntentUrl")
    private String iconIntentUrl;

    @Expose
    @SerializedName("iconNotifyUrl")
    private String iconNotifyUrl;

    @Expose
    @SerializedName("notifyMessage")
    private String notifyMessage;

    @Expose
    @SerializedName("completeIcon")
    private String completeIcon;

    private boolean isSelected;

    private boolean isOtherType;

    private boolean isOfferValid;

    private String offerMessage;

    @Expose
    @SerializedName("offerKeys")
    private List<String> offerKeys;
    /**
     * Neither the drawable nor the offers rule is written to the parcel. After a parcel round trip
     * both are null and must be set again. The drawable is no JSON data either: Gson skips it.
     */
    private transient Drawable iconDrawable;

    private PaymentOffersRule paymentOffersRule;
    /**
     * This no-arg constructor is available to Gson and to code that builds entries by hand; every
     * field starts at its default.
     */
    public UpiMapping() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is a contract with the Parcel constructor: title, vpaSuffix, four
        // strings, three flag bytes, offerMessage, then offerKeys. A new field must go at the same
        // position in both places.
        parcel.writeString(title);
        parcel.writeStringList(vpaSuffix);
        parcel.writeString(appPackage);
        parcel.writeString(iconIntentUrl);
        parcel.writeString(iconNotifyUrl);
        parcel.writeString(notifyMessage);
        parcel.writeString(completeIcon);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader turns any
        // non-zero byte back into true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isOtherType ? 1 : 0));
        parcel.writeByte((byte) (isOfferValid ? 1 : 0));
        parcel.writeString(offerMessage);
        parcel.writeStringList(offerKeys);
    }

    public UpiMapping(Parcel in) {
        title = in.readString();
        // createStringArrayList returns null when a null list was written, so null lists stay null
        // instead of becoming empty.
        vpaSuffix = in.createStringArrayList();
        appPackage = in.readString();
        iconIntentUrl = in.readString();
        iconNotifyUrl = in.readString();
        notifyMessage = in.readString();
        completeIcon = in.readString();
        isSelected = in.readByte() != 0;
        isOtherType = in.readByte() != 0;
        isOfferValid = in.readByte() != 0;
        offerMessage = in.readString();
        offerKeys = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and arrays from a
     * parcel. newArray only allocates the array, leaving every slot null.
     */
    public static final Creator<UpiMapping> CREATOR = new Creator<UpiMapping>() {
        @Override
        public UpiMapping createFromParcel(Parcel in) {
            return new UpiMapping(in);
        }

        @Override
        public UpiMapping[] newArray(int size) {
            return new UpiMapping[size];
        }
    };

    public String getAppPackage() {
        return appPackage;
    }

    public String getCompleteIcon() {
        return completeIcon;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public String getIconNotifyUrl() {
        return iconNotifyUrl;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVpaSuffix() {
        return vpaSuffix;
    }

    public boolean isOfferValid() {
        return isOfferValid;
    }

    public boolean isOtherType() {
        return isOtherType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setCompleteIcon(String completeIcon) {
        this.completeIcon = completeIcon;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setIconIntentUrl(String iconIntentUrl) {
        this.iconIntentUrl = iconIntentUrl;
    }

    public void setIconNotifyUrl(String iconNotifyUrl) {
        this.iconNotifyUrl = iconNotifyUrl;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void setOfferKeys(List<String> offerKeys) {
        this.offerKeys = offerKeys;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public void setOfferValid(boolean offerValid) {
        isOfferValid = offerValid;
    }

    public void setOtherType(boolean otherType) {
        isOtherType = otherType;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVpaSuffix(List<String> vpaSuffix) {
        this.vpaSuffix = vpaSuffix;
    }
}
