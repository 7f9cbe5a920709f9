/*
 * Holds one net-banking bank entry that Gson fills from JSON and that Android components pass to
 * each other as a Parcel. The code, name, priority and status fields take their values from the
 * JSON keys in their annotations. The selected flag and the offer fields are public and are also
 * changed through the NetBank setters. The Parcel constructor and writeToParcel must read and
 * write the fields in the same order, because a Parcel has no field names. compareTo sorts entries
 * by bank name.
 */
package com.evleno.pg_facade.payu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evleno.pg_facade.NetBank;

import java.util.List;

public class PayUBank implements NetBank {

  /**
   * The Android framework calls this to rebuild entries, using the Parcel constructor for single
   * objects and sized arrays for newArray.
   */
  public static final Parcelable.Creator<PayUBank> CREATOR = new Parcelable.Creator<PayUBank>() {
    @Override
    public PayUBank createFromParcel(Parcel in) {
      return new PayUBank(in);
    }

    @Override
    public PayUBank[] newArray(int size) {
      return new PayUBank[size];
    }
  };
  /**
   * The JSON key "payuCode" differs from the field name, so only this annotation lets Gson fill
   * bankCode.
   */
  @SerializedName(value = "payuCode")
  private String bankCode;

  @SerializedName(value = "name")
  private String bankName;

  @SerializedName(value = "priority")
  private int priority;

  @SerializedName(value = "status")
  private boolean status;

  /**
   * These four fields are public and carry no JSON key annotation. They travel in the Parcel after
   * status, in this order.
   */
  public boolean selected;
  public boolean offerValid;
  public String offerMessage;
  public List offerKeys;

  public PayUBank() {}

  public PayUBank(Parcel parcel) {
    bankCode = parcel.readString();
    bankName = parcel.readString();
    priority = parcel.readInt();
    // Each boolean is stored as one byte, and any nonzero byte reads back as true. This matches
    // the 1 or 0 that writeToParcel writes.
    status = parcel.readByte() != 0;
    selected = parcel.readByte() != 0;
    offerValid = parcel.readByte() != 0;
    offerMessage = parcel.readString();
    // The list is rebuilt as a list of strings, so offerKeys must hold only strings for
    // writeStringList to write it back.
    offerKeys = parcel.createStringArrayList();
  }

  @Override
  public final String getBankCode() {
    return bankCode;
  }

  @Override
  public final String getBankName() {
    return bankName;
  }

  @Override
  public final List getOfferKeys() {
    return offerKeys;
  }

  @Override
  public final String getOfferMessage() {
    return offerMessage;
  }

  @Override
  public final int getPriority() {
    return priority;
  }

  @Override
  public final boolean getStatus() {
    return status;
  }

  @Override
  public final boolean isOfferValid() {
    return offerValid;
  }

  @Override
  public final boolean isSelected() {
    return selected;
  }

  public final void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }

  public final void setBankName(String bankName) {
    this.bankName = bankName;
  }

  @Override
  public final void setOfferMessage(String offerMessage) {
    this.offerMessage = offerMessage;
  }

  @Override
  public final void setOfferValid(boolean offerValid) {
    this.offerValid = offerValid;
  }

  public final void setPriority(int priority) {
    this.priority = priority;
  }

  @Override
  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  public final void setStatus(boolean status) {
    this.status = status;
  }

  @Override
  public final int compareTo(Object o) {
    if (o instanceof PayUBank) {
      return bankName.compareTo(((PayUBank) o).bankName);
    }
    return 0;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  // Written in the same order as read by the Parcel constructor
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(bankCode);
    parcel.writeString(bankName);
    parcel.writeInt(priority);
    parcel.writeByte((byte) (status ? 1 : 0));
    parcel.writeByte((byte) (selected ? 1 : 0));
    parcel.writeByte((byte) (offerValid ? 1 : 0));
    parcel.writeString(offerMessage);
    parcel.writeStringList(offerKeys);
  }
}
