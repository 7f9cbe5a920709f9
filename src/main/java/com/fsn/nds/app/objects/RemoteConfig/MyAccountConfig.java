/*
 * Gson model for My Account options: two display flags, both false when absent, and a nested
 * country popup block that is null when its key is missing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

public class MyAccountConfig {

    @SerializedName("showCountrySelectionOption")
    boolean showSelectedCountryOption;

    @SerializedName("showContactUsOption")
    boolean showContactUsOption;

    @SerializedName("countryPopupData")
    CountryPopupConfig countryPopupConfig;


    public boolean showSelectedCountryOption() {
        return showSelectedCountryOption;
    }

    public boolean showContactUsOption() {
        return showContactUsOption;
    }

    public CountryPopupConfig getCountryPopupConfig() {
        return countryPopupConfig;
    }
}
