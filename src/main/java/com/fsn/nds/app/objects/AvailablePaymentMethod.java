/*
 * A Gson-mapped, Parcelable payment gateway entry that holds a gateway code, its title, a COD flag
 * stored as an int and a COD message. getPaymentMethod lowercases the gateway code and maps it
 * onto the nested PaymentMethods enum, whose constants carry the icon, display text, tracking text
 * and config key that callers read. The parcel constructor must read fields in the order
 * writeToParcel writes them: pg, pgTitle, isCodAvailable, codMessage.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class AvailablePaymentMethod implements Parcelable {

    @SerializedName("pgTitle")
    @Expose
    private String pgTitle;

    @SerializedName("pg")
    @Expose
    private String pg;

    @SerializedName("isCodAvailable")
    @Nullable
    @Expose
    private int isCodAvailable;

    @SerializedName("codMessage")
    @Nullable
    @Expose
    private String codMessage;

    public PaymentMethods getPaymentMethod() {
        // Reads a static AppUtils value so that class is initialised; the value itself is not used.
        float scaleFactor = AppUtils.density;
        // pg must be non-null here, or toLowerCase throws. Matching ignores case, so for example
        // "UPI_Intent" becomes "upi_intent" and maps to UPI.
        switch (getPg().toLowerCase()) {
            case "cod":
            case "cashondelivery":
                return PaymentMethods.COD;
            case "upi":
            case "upi_intent":
                return PaymentMethods.UPI;
            case "nb":
                return PaymentMethods.NET_BANKING;
            case "cc":
            case "dc":
            case "cc/dc":
                // All three card codes collapse onto the single card-entry constant ADD.
                return PaymentMethods.ADD;
            case "nykaa_wallet":
                return PaymentMethods.NYKAA_WALLET;
            case "emi":
                return PaymentMethods.EMI;
            case "saved_card":
                return PaymentMethods.SAVED_CARD;
            case "gift":
            case "gift_card":
            case "giftcard":
                return PaymentMethods.GIFT_CARD;
            case "zest_money":
                return PaymentMethods.ZEST;
            default:
                // Any code not listed above, such as "paypal", is treated as PREPAID rather than
                // failing.
                return PaymentMethods.PREPAID;
        }
    }

    /**
     * Constructor arguments run icon, display name, tracking name, config identifier, then the
     * list flag, which is not the order the fields are declared in.
     */
    public enum PaymentMethods {
        ADD(R.drawable.ic_card, "DEBIT / CREDIT CARD", "Debit / Credit Card", "ccdc", false),
        COD(R.drawable.ic_wallet, "CASH ON DELIVERY", "COD", "cod", false),
        E_GIFT_CARD(R.drawable.ic_card, "E-GIFT CARD", "Gift Card", "", false),
        WALLETS(R.drawable.ic_wallet, "WALLETS", "Wallet", "", true),
        NET_BANKING(R.drawable.ic_web, "NET-BANKING", "Netbanking", "nb", false),
        SAVED_CARD(R.drawable.ic_card, "SAVED CARD", "Saved Card", "savedcard", false),
        UPI(R.drawable.ic_upi, "UPI", "UPI", "upi", true),
        EMI(R.drawable.ic_web, "EMI", "EMI", "emi", false),
        NYKAA_WALLET(R.drawable.ic_web, "Wallet", "Wallet", "wallet", false),
        PREPAID(R.drawable.ic_web, "PREPAID", "PREPAID", "prepaid", false),
        GIFT_CARD(R.drawable.ic_web, "GIFT-CARD", "GIFTCARD", "giftcard", false),
        ZEST(R.drawable.ic_web, "ZEST MONEY", "ZEST MONEY", "zest", false);

        String displayName;
        int imgId;
        boolean isAList;
        String trackingName;
        String configIdentifier;

        PaymentMethods(int imgId, String displayName, String trackingName, String configIdentifier, boolean isAList) {
            this.imgId = imgId;
            this.displayName = displayName;
            this.trackingName = trackingName;
            this.isAList = isAList;
            this.configIdentifier = configIdentifier;
        }

        public String getConfigIdentifier() {
            return configIdentifier;
        }


        public String getDisplayName() {
            return this.displayName;
        }

        public int getImgId() {
            return this.imgId;
        }


        public String getTrackingName() {
            return this.trackingName;
        }

        public boolean isAList() {
            return this.isAList;
        }


        /**
         * Returns the tracking name, so ADD prints as "Debit / Credit Card" and not as its
         * constant name.
         */
        public String toString() {
            return getTrackingName();
        }
    }

    public AvailablePaymentMethod() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must match the Parcel constructor below, or the fields shift into one
        // another when read back.
        out.writeString(pg);
        out.writeString(pgTitle);
        out.writeInt(isCodAvailable);
        out.writeString(codMessage);
    }

    public AvailablePaymentMethod(Parcel in) {
        pg = in.readString();
        pgTitle = in.readString();
        isCodAvailable = in.readInt();
        codMessage = in.readString();
    }

    public static final Creator<AvailablePaymentMethod> CREATOR = new Creator<AvailablePaymentMethod>() {
        @Override
        public AvailablePaymentMethod createFromParcel(Parcel source) {
            return new AvailablePaymentMethod(source);
        }

        @Override
        public AvailablePaymentMethod[] newArray(int size) {
            return new AvailablePaymentMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCODStatus() {
        // Returns the raw int, while getIsCodAvailable treats only exactly 1 as available. A value
        // of 2 gives 2 here but false there.
        return isCodAvailable;
    }

    public String getCodMessage() {
        // Turns both null and empty into "", so callers can use the result without a null check.
        return TextUtils.isEmpty(codMessage) ? "" : codMessage;
    }

    public boolean getIsCodAvailable() {
        return isCodAvailable == 1;
    }

    public String getPg() {
        return pg;
    }

    public String getPgTitle() {
        return pgTitle;
    }

    public void setCodMessage(@Nullable String codMessage) {
        this.codMessage = codMessage;
    }

    public void setIsCodAvailable( int isCodAvailable) {
        this.isCodAvailable = isCodAvailable;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setPgTitle(String pgTitle) {
        this.pgTitle = pgTitle;
    }
}
