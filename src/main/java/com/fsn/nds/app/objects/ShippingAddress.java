/*
 * Holds one delivery address that Gson fills from JSON responses, accepting alternate key names
 * for several fields, and that moves between Android components as a Parcelable. Parcel writing
 * and the Parcel constructor handle the same seventeen fields in one fixed order, so the two must
 * change together. Getters prepare values for display: null address lines become empty and
 * newlines become spaces, a blank id reads as "0", and the email is blanked when the current user
 * hides it. In equals and hashCode an address is identified by its id, compared without case,
 * while contentEquals compares the visible contact and address fields.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.infrastructure.api.response.ResponsePayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ShippingAddress implements Parcelable, ResponsePayload<ShippingAddress> {

    /**
     * Rebuilds instances through the Parcel constructor, so unparcelling follows the field order
     * set in writeToParcel.
     */
    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel in) {
            return new ShippingAddress(in);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };

    @Expose
    @SerializedName("addressId")
    private String addressId;
    @Expose
    @SerializedName(value = "fullName", alternate = "name")
    private String fullName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName(value = "mobileNumber", alternate = "phoneNo")
    private String mobileNumber;
    @Expose
    @SerializedName("streetAddress")
    private String streetAddress;
    @Expose
    @SerializedName(value = "addressLineOne", alternate = "addressLine1")
    private String addressLineOne;
    @Expose
    @SerializedName(value = "addressLineTwo", alternate = "addressLine2")
    private String addressLineTwo;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("stateId")
    private String stateId;
    @Expose
    @SerializedName(value = "country", alternate = "countryCode")
    private String country;
    @Expose
    @SerializedName("countryId")
    private String countryId;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    /**
     * Stored as 0 or 1; isDefaultAddress treats only 1 as default, and setIsDefault writes 1 or 0.
     */
    @Expose
    @SerializedName("isDefault")
    private int isDefault;
    @Expose
    @SerializedName("regionId")
    private String regionId;
    @Expose
    @SerializedName("regionCode")
    private String regionCode;
    /**
     * Uses the same 0/1 form; isEditable() is true only when the value is 1.
     */
    @Expose
    @SerializedName("isEditable")
    private int isEditable;


    /**
     * Reads fields in exactly the order writeToParcel writes them; readValue keeps nulls, and the
     * two int flags come back through readInt to match their writeInt.
     */
    public ShippingAddress(Parcel in) {
        addressId = (String) in.readValue(String.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        mobileNumber = (String) in.readValue(String.class.getClassLoader());
        streetAddress = (String) in.readValue(String.class.getClassLoader());
        addressLineOne = (String) in.readValue(String.class.getClassLoader());
        addressLineTwo = (String) in.readValue(String.class.getClassLoader());
        state = (String) in.readValue(String.class.getClassLoader());
        stateId = (String) in.readValue(Integer.class.getClassLoader());
        country = (String) in.readValue(String.class.getClassLoader());
        countryId = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        pincode = (String) in.readValue(String.class.getClassLoader());
        isDefault = in.readInt();
        regionId = (String) in.readValue(String.class.getClassLoader());
        regionCode = (String) in.readValue(String.class.getClassLoader());
        isEditable = in.readInt();
    }

    /**
     * Ids go through getAddressId, so null, empty and "0" all match each other. Other fields use
     * null-aware Objects.equals on their getter forms, so address lines "a\nb" and "a b" count as
     * equal, and a null pincode matches an empty one. State, city, country and region fields are
     * not compared.
     */
    public boolean contentEquals(ShippingAddress that) {
        return isDefault == that.isDefault &&
                getAddressId().equals(that.getAddressId()) &&
                Objects.equals(getFullName(), that.getFullName()) &&
                Objects.equals(getEmail(), that.getEmail()) &&
                Objects.equals(getMobileNumber(), that.getMobileNumber()) &&
                Objects.equals(getAddressLineOne(), that.getAddressLineOne()) &&
                Objects.equals(getAddressLineTwo(), that.getAddressLineTwo()) &&
                Objects.equals(getPincode(), that.getPincode());
    }

    /**
     * Equal when both are the same object, or when this id is non-null and matches the other id
     * ignoring case; a null id never equals another instance. Any other argument type goes to
     * Object.equals, which compares identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShippingAddress) {
            return this == obj || (addressId != null && addressId.equalsIgnoreCase(((ShippingAddress) obj).addressId));
        }
        return super.equals(obj);
    }

    /**
     * Returns an empty string instead of the stored email when the shared User instance reports
     * hideEmail(); writeToParcel and copy still use the raw field.
     */
    public String getEmail() {
        if (User.getInstance(NDSApplication.getAppContext()).hideEmail())
            return "";
        else
            return email;
    }

    /**
     * Required by ResponsePayload; an address ignores the message.
     */
    @Override
    public void unwrapMessage(String message) {
    }


    /**
     * Reduces a name of two space-separated words that are equal ignoring case to its first word,
     * e.g. "Guest guest" becomes "Guest"; one word, three words or unequal words come back
     * unchanged, and null stays null.
     */
    public String getFullName() {
        String[] nameParts = fullName == null ? new String[0] : fullName.split(" ");
        if (nameParts.length == 2 && nameParts[0].equalsIgnoreCase(nameParts[1]))
            return nameParts[0];
        return fullName;
    }

    /**
     * A case-insensitive addressId hash plus 13, with a null id counted as 0.
     */
    @Override
    public int hashCode() {
        int hashAddressId = 0;
        if (addressId != null)
            for (char c : addressId.toCharArray())
                hashAddressId = 31 * hashAddressId + Character.toLowerCase(Character.toUpperCase(c));

        return 13 + hashAddressId;
    }

    /**
     * Any country id other than "IN", compared ignoring case, counts as international, a null id
     * included.
     */
    public boolean isInternationalAddress() {
        return !"IN".equalsIgnoreCase(countryId);
    }

    /**
     * This field order is the parcel format read back by the Parcel constructor; adding or moving
     * a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(addressId);
        dest.writeValue(fullName);
        dest.writeValue(email);
        dest.writeValue(mobileNumber);
        dest.writeValue(streetAddress);
        dest.writeValue(addressLineOne);
        dest.writeValue(addressLineTwo);
        dest.writeValue(state);
        dest.writeValue(stateId);
        dest.writeValue(country);
        dest.writeValue(countryId);
        dest.writeValue(city);
        dest.writeValue(pincode);
        dest.writeInt(isDefault);
        dest.writeValue(regionId);
        dest.writeValue(regionCode);
        dest.writeInt(isEditable);
    }

    public ShippingAddress() {

    }

    /**
     * The two int flags come before regionId and regionCode here, unlike in the parcel order, so
     * callers must pass them in this position.
     */
    public ShippingAddress(String addressId, String fullName, String email, String mobileNumber, String streetAddress, String addressLineOne, String addressLineTwo, String state, String stateId, String country, String countryId, String city, String pincode, int isDefault, int isEditable, String regionId, String regionCode) {
        this.addressId = addressId;
        this.fullName = fullName;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.streetAddress = streetAddress;
        this.addressLineOne = addressLineOne;
        this.addressLineTwo = addressLineTwo;
        this.state = state;
        this.stateId = stateId;
        this.country = country;
        this.countryId = countryId;
        this.city = city;
        this.pincode = pincode;
        this.isDefault = isDefault;
        this.isEditable = isEditable;
        this.regionId = regionId;
        this.regionCode = regionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Yields " - " plus the pincode, or nothing when the pincode is null or empty, so
     * getDisplayAddress shows no dangling dash.
     */
    private String getDisplayPinCode() {
        return TextUtils.isEmpty(pincode) ? "" : " - " + pincode;
    }

    @NonNull
    public ShippingAddress copy() {
        // Builds a new instance from the raw fields, not the getters, so the copy keeps the stored
        // email and a blank id unchanged; later setter calls on either object do not change the
        // other.
        return new ShippingAddress(addressId, fullName, email, mobileNumber, streetAddress, addressLineOne, addressLineTwo, state, stateId, country, countryId, city, pincode, isDefault, isEditable, regionId, regionCode);
    }

    public String getAddressId() {
        // A null or empty id is reported as "0", the same value hasId treats as no id.
        return TextUtils.isEmpty(addressId) ? "0" : addressId;
    }

    public String getAddressLineOne() {
        // Null becomes empty and line breaks become spaces, so the line suits single-line display
        // and contentEquals.
        return addressLineOne == null ? "" : addressLineOne.replace("\n", " ");
    }

    public String getAddressLineTwo() {
        return addressLineTwo == null ? "" : addressLineTwo.replace("\n", " ");
    }

    public String getCity() {
        return city;
    }

    public String getCombinedAddressLines() {
        // Joins both lines with one space, so an empty second line leaves a trailing space.
        return getAddressLineOne() + " " + getAddressLineTwo();
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    @Override
    public ShippingAddress getData() {
        return this;
    }

    public String getDisplayAddress() {
        // Builds three lines: the combined address lines, then "city, state" with the optional " -
        // pincode", then the country; city Pune, state MH and pincode 411001 give "Pune, MH -
        // 411001" as the middle line.
        return getCombinedAddressLines() + "\n" + city + ", " + state + getDisplayPinCode() + "\n" + country;
    }

    public String getHighlightedData() {
        // Appends "-pincode" to the city only when the pincode is non-null, then puts the mobile
        // number on a second line; unlike getDisplayPinCode, an empty pincode still adds the dash.
        return city + ((pincode != null) ? "-" + pincode : "") + "\n" + mobileNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPincode() {
        // Null reads as empty, which lets contentEquals match a null pincode against an empty one.
        return pincode == null ? "" : pincode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegularData() {
        // Gives one line with the address lines, city and state separated by commas, leaving out
        // pincode and country.
        return getCombinedAddressLines() + ", " + city + ", " + state;
    }

    public String getState() {
        return state;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public boolean hasId() {
        // True only for a non-empty id other than "0", the placeholder getAddressId returns for a
        // blank id.
        return !TextUtils.isEmpty(addressId) && !"0".equalsIgnoreCase(addressId);
    }

    public boolean isDefaultAddress() {
        return isDefault == 1;
    }


    public boolean isEditable() {
        return isEditable == 1;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsDefault(boolean isDefault) {
        // Stores the flag in the 0/1 form the response uses.
        this.isDefault = isDefault ? 1 : 0;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }


}
