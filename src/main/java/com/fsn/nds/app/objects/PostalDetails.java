/*
 * Holds the result of a pincode lookup as Gson fills it from the named JSON keys, with a read-only
 * getter for each part. Because it implements ResponsePayload and getData returns the object
 * itself, it serves as its own response payload, and as a Serializable it can be passed on whole.
 */
package com.fsn.nds.app.objects;

import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The place a pincode belongs to, as the postcode lookup returns it: city, region and country.
 */
public class PostalDetails implements Serializable, ResponsePayload<PostalDetails> {

    @SerializedName("city")
    private String city;

    @SerializedName("regionName")
    private String regionName;

    @SerializedName("regionId")
    private String regionId;

    @SerializedName("regionCode")
    private String regionCode;

    @SerializedName("countryName")
    private String countryName;

    /** The country id. */
    @SerializedName("country")
    private String country;

    public String getCity() {
        return city;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns this object, so code that unwraps a ResponsePayload gets the same PostalDetails
     * back.
     */
    @Override
    public PostalDetails getData() {
        return this;
    }
}
