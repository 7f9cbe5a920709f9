/*
 * Carries country metadata parsed from JSON by Gson: a default country meta, country and currency
 * lists, and a GDPR approval flag kept as an int. Only parcelVersion, the default meta and the
 * flag pass through a Parcel, read back in the order written. After a round trip, countries and
 * currencies are therefore null.
 */
package com.fsn.nds.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nds.app.objects.Country;
import com.fsn.nds.app.objects.Currency;
import com.fsn.nds.app.objects.UserDefaultCountryMeta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryMetaResponse implements ResponsePayload<CountryMetaResponse>, Parcelable {

    public static final Creator<CountryMetaResponse> CREATOR = new Creator<CountryMetaResponse>() {
        @Override
        public CountryMetaResponse createFromParcel(Parcel source) {
            return new CountryMetaResponse(source);
        }

        @Override
        public CountryMetaResponse[] newArray(int size) {
            return new CountryMetaResponse[size];
        }
    };
    @SerializedName("default")
    @Expose
    private UserDefaultCountryMeta defaultCountryMeta;
    @SerializedName("countries")
    @Expose
    private List<Country> countries = null;
    @SerializedName("currencies")
    @Expose
    private List<Currency> currencies = null;
    @SerializedName("shouldAskForApprovalToBeGDPRCompliant")
    @Expose
    private int gdprApprovalRequired;
    /**
     * Written first to the parcel and read back first, so the writer's value replaces this 12 in
     * the rebuilt object.
     */
    public int parcelVersion = 12;

    public CountryMetaResponse() {

    }

    /**
     * Reads the three values in writeToParcel's order; changing either side alone misreads
     * everything after the change.
     */
    public CountryMetaResponse(Parcel in) {
        parcelVersion = in.readInt();
        defaultCountryMeta = in.readParcelable(UserDefaultCountryMeta.class.getClassLoader());
        gdprApprovalRequired = in.readInt();
    }

    @Override
    public final CountryMetaResponse getData() {
        return this;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parcelVersion);
        dest.writeParcelable(defaultCountryMeta, flags);
        dest.writeInt(gdprApprovalRequired);
    }
}
