/*
 * Carries the paying user's details from the host into the SDK as read-only values. A
 * UserParametersBuilder gathers them through chained setters, and build() copies each one into a
 * final field through the private constructor. Nothing is checked or formatted, so the getter for
 * any value never set returns null.
 */
package com.fsn.payments.builder;

import com.fsn.payments.model.ShippingAddressDetails;

/** The paying user, as the host knows them. Built once with the builder. */
public class UserParameters {
    private final String firstName;
    private final String lastName;
    private final String profilePic;
    private final String gender;
    private final String emailId;
    private final String mobileNumber;
    /**
     * mobileNumber and userPhoneNumber are set and stored separately. Nothing here keeps them
     * equal, or picks one when only the other is set.
     */
    private final String userPhoneNumber;
    private final String address;
    private final String priveStatus;
    private final String customerID;
    /**
     * The only non-String field. It keeps the reference it was given, so changes to that object
     * after build() show through.
     */
    private final ShippingAddressDetails shippingAddressDetails;

    /**
     * Private, so build() is the only way in. A field added to the class but not copied here stays
     * null.
     */
    private UserParameters(UserParametersBuilder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        profilePic = builder.profilePic;
        gender = builder.gender;
        emailId = builder.emailId;
        mobileNumber = builder.mobileNumber;
        userPhoneNumber = builder.userPhoneNumber;
        address = builder.address;
        priveStatus = builder.priveStatus;
        customerID = builder.customerID;
        shippingAddressDetails = builder.shippingAddressDetails;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getGender() {
        return gender;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getPriveStatus() {
        return priveStatus;
    }

    public String getCustomerID() {
        return customerID;
    }

    public ShippingAddressDetails getShippingAddressDetails() {
        return shippingAddressDetails;
    }

    /**
     * Each setter overwrites the previous value and returns the builder for chaining. build() can
     * be called again after more setter calls, and each call gives a separate snapshot.
     */
    public static class UserParametersBuilder {
        private String firstName;
        private String lastName;
        private String profilePic;
        private String gender;
        private String emailId;
        private String mobileNumber;
        private String userPhoneNumber;
        private String address;
        private String priveStatus;
        private String customerID;
        private ShippingAddressDetails shippingAddressDetails;

        public UserParametersBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public UserParametersBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public UserParametersBuilder setProfilePic(String profilePic) {
            this.profilePic = profilePic;
            return this;
        }

        public UserParametersBuilder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public UserParametersBuilder setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        public UserParametersBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public UserParametersBuilder setUserPhoneNumber(String userPhoneNumber) {
            this.userPhoneNumber = userPhoneNumber;
            return this;
        }

        public UserParametersBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public UserParametersBuilder setPriveStatus(String priveStatus) {
            this.priveStatus = priveStatus;
            return this;
        }

        public UserParametersBuilder setCustomerID(String customerID) {
            this.customerID = customerID;
            return this;
        }

        public UserParametersBuilder setShippingAddressDetails(ShippingAddressDetails shippingAddressDetails) {
            this.shippingAddressDetails = shippingAddressDetails;
            return this;
        }

        /**
         * No field is required, so building from a fresh builder yields an object whose getters
         * all return null.
         */
        public UserParameters build() {
            return new UserParameters(this);
        }
    }
}
