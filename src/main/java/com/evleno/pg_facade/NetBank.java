package com.evleno.pg_facade;

import android.os.Parcelable;

import java.util.List;

/** A bank offered for net banking by a payment gateway, with its offer and selection state. */
public interface NetBank extends Parcelable, Comparable {
    String getBankCode();

    String getBankName();

    int getPriority();

    boolean getStatus();

    boolean isOfferValid();

    void setOfferValid(boolean offerValid);

    String getOfferMessage();

    void setOfferMessage(String offerMessage);

    List getOfferKeys();

    boolean isSelected();

    void setSelected(boolean selected);
}
