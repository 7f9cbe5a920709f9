/*
 * Holds a list of keyed price lines parsed by Gson plus a display value. It picks out the
 * shipping, subtotal, savings, bag total, bag discount and coupon discount lines from that list on
 * demand. Each of those getters calls setSummaries only when its own field is null and the list
 * has items, so the scan runs lazily and can repeat. The list, the display value and the six
 * picked-out lines are all parcelled in a fixed order, so a rebuilt object has them without
 * rescanning.
 */
package com.fsn.nds.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nds.app.objects.TotalSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentSummaryResponse implements Parcelable {
    public static final Creator<PaymentSummaryResponse> CREATOR = new Creator<PaymentSummaryResponse>() {
        @Override
        public PaymentSummaryResponse createFromParcel(Parcel source) {
            return new PaymentSummaryResponse(source);
        }

        @Override
        public PaymentSummaryResponse[] newArray(int size) {
            return new PaymentSummaryResponse[size];
        }
    };
    @SerializedName("totalSummary")
    @Expose
    protected List<TotalSummary> totalSummary = null;
    @SerializedName("displayValue")
    @Expose
    protected TotalSummary displayValue;
    /**
     * These six fields have no Gson names; they are filled only by setSummaries or the Parcel
     * constructor.
     */
    protected TotalSummary shippingSummary;
    protected TotalSummary subTotalSummary;
    private TotalSummary totalSavingsSummary;
    protected TotalSummary bagTotalSummary;
    protected TotalSummary bagDiscountSummary;
    private TotalSummary couponDiscountSummary;

    public PaymentSummaryResponse() {
    }

    public void setDisplayValue(TotalSummary displayValue) {
        this.displayValue = displayValue;
    }

    /**
     * Replacing the list doesn't clear lines already picked out; getters rescan only for fields
     * that are still null.
     */
    public void setTotalSummary(List<TotalSummary> totalSummary) {
        this.totalSummary = totalSummary;

    }

    /**
     * Reads in the same order writeToParcel writes. CartResponse reads its own fields right after
     * this, so this part's layout also fixes where those fields start.
     */
    public PaymentSummaryResponse(Parcel in) {
        totalSummary = in.createTypedArrayList(TotalSummary.CREATOR);
        displayValue = in.readParcelable(TotalSummary.class.getClassLoader());
        shippingSummary = in.readParcelable(TotalSummary.class.getClassLoader());
        subTotalSummary = in.readParcelable(TotalSummary.class.getClassLoader());
        totalSavingsSummary = in.readParcelable(TotalSummary.class.getClassLoader());
        bagTotalSummary = in.readParcelable(TotalSummary.class.getClassLoader());
        bagDiscountSummary = in.readParcelable(TotalSummary.class.getClassLoader());
        couponDiscountSummary = in.readParcelable(TotalSummary.class.getClassLoader());
    }

    /**
     * Example: if the list holds keys "subTotal" and "shippingCharges" but no "bagDiscount", this
     * field stays null and every call rescans the whole list.
     */
    public TotalSummary getBagDiscountSummary() {
        if (bagDiscountSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return bagDiscountSummary;
    }

    public TotalSummary getBagTotalSummary() {
        if (bagTotalSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return bagTotalSummary;
    }

    public TotalSummary getCouponDiscountSummary() {
        if (couponDiscountSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return couponDiscountSummary;
    }

    public TotalSummary getDisplaySummary() {
        return displayValue;
    }

    public TotalSummary getDisplayValue() {
        return displayValue;
    }

    public TotalSummary getShippingSummary() {
        if (shippingSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return shippingSummary;
    }

    public TotalSummary getSubTotalSummary() {
        if (subTotalSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return subTotalSummary;
    }

    public TotalSummary getTotalSavingsSummary() {
        if (totalSavingsSummary == null && totalSummary != null && totalSummary.size() > 0) {
            setSummaries();
        }

        return totalSavingsSummary;
    }

    public List<TotalSummary> getTotalSummary() {
        return totalSummary;
    }

    /**
     * Compares each key ignoring case, so "SHIPPINGCHARGES" also matches. Keys that match none of
     * the six are ignored, and when a key repeats, the last entry wins. Fields whose key is absent
     * keep their earlier value.
     */
    public void setSummaries() {
        if (null == totalSummary || totalSummary.size() == 0) {
            return;
        }
        for (TotalSummary summary : totalSummary) {
            if (summary.getKey().equalsIgnoreCase("shippingCharges")) {
                shippingSummary = summary;
            } else if (summary.getKey().equalsIgnoreCase("bagDiscount")) {
                bagDiscountSummary = summary;
            } else if (summary.getKey().equalsIgnoreCase("subTotal")) {
                subTotalSummary = summary;
            } else if (summary.getKey().equalsIgnoreCase("bagTotal")) {
                bagTotalSummary = summary;
            } else if (summary.getKey().equalsIgnoreCase("couponDiscount")) {
                couponDiscountSummary = summary;
            } else if (summary.getKey().equalsIgnoreCase("totalSaving")) {
                totalSavingsSummary = summary;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with writeTypedList and comes back null from
        // createTypedArrayList, so an absent list survives the round trip.
        dest.writeTypedList(totalSummary);
        dest.writeParcelable(displayValue, flags);
        dest.writeParcelable(shippingSummary, flags);
        dest.writeParcelable(subTotalSummary, flags);
        dest.writeParcelable(totalSavingsSummary, flags);
        dest.writeParcelable(bagTotalSummary, flags);
        dest.writeParcelable(bagDiscountSummary, flags);
        dest.writeParcelable(couponDiscountSummary, flags);
    }
}
