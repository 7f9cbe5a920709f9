/*
 * Persists the paying user's details the host set in a private preferences file, each under its
 * own key. Strings are read back with an empty default, so getters return "" rather than null for
 * details never set. The shipping address is the one structured value and is stored as Gson JSON.
 * getSharedPreferenceDataForPg reads the first name, last name and email from here.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import com.fsn.payments.model.ShippingAddressDetails;
import com.google.gson.Gson;


/** The paying user's details the host set, kept for the payment screens. */
public class UserParametersSharedPreference {
    private final SharedPreferences preferences;

    public UserParametersSharedPreference(Context context) {
        preferences = context.getSharedPreferences("payment_sdk_user_parameters", Context.MODE_PRIVATE);
    }

    public void saveFirstName(String value) {
        preferences.edit().putString("first_name", value).apply();
    }

    public String getFirstName() {
        // Empty when unset; it goes into the gateway session along with the last name and email.
        return preferences.getString("first_name", "");
    }

    public void saveLastName(String value) {
        preferences.edit().putString("last_name", value).apply();
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    public void saveProfilePic(String value) {
        preferences.edit().putString("profile_pic", value).apply();
    }

    public String getProfilePic() {
        return preferences.getString("profile_pic", "");
    }

    public void saveGender(String value) {
        preferences.edit().putString("gender", value).apply();
    }

    public String getGender() {
        return preferences.getString("gender", "");
    }

    public void saveEmailId(String value) {
        preferences.edit().putString("email_id", value).apply();
    }

    public String getEmailId() {
        // Empty when unset; it is passed to the gateway session as is.
        return preferences.getString("email_id", "");
    }

    public void saveMobileNumber(String value) {
        preferences.edit().putString("mobile_number", value).apply();
    }

    public String getMobileNumber() {
        // Stored apart from user_phone_number; saving one leaves the other untouched.
        return preferences.getString("mobile_number", "");
    }

    public void saveUserPhoneNumber(String value) {
        preferences.edit().putString("user_phone_number", value).apply();
    }

    public String getUserPhoneNumber() {
        // Its own key, with an empty default.
        return preferences.getString("user_phone_number", "");
    }

    public void saveAddress(String value) {
        preferences.edit().putString("address", value).apply();
    }

    public String getAddress() {
        // A plain string, separate from the structured shipping address details.
        return preferences.getString("address", "");
    }

    public void saveCustomerID(String value) {
        preferences.edit().putString("customer_id", value).apply();
    }

    public String getCustomerID() {
        return preferences.getString("customer_id", "");
    }

    public void savePriveStatus(String value) {
        preferences.edit().putString("prive_status", value).apply();
    }

    public String getPriveStatus() {
        return preferences.getString("prive_status", "");
    }

    public void saveShippingAddressDetails(ShippingAddressDetails details) {
        // A null address stores null, which removes the key, so the getter returns null afterward.
        preferences.edit().putString("shipping_address_details", details == null ? null : new Gson().toJson(details)).apply();
    }

    /** Null when none was saved. */
    public ShippingAddressDetails getShippingAddressDetails() {
        String json = preferences.getString("shipping_address_details", null);
        // Unlike the get-info store, this read does not catch parse errors: stored text that Gson
        // cannot read raises its exception in the caller.
        return json == null ? null : new Gson().fromJson(json, ShippingAddressDetails.class);
    }
}
