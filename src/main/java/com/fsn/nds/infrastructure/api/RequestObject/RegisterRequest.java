/*
 * Registration body mapped to JSON by Gson. Its fields are package-private and have no setters, so
 * only code in the same package or reflection can fill them.
 */
package com.fsn.nds.infrastructure.api.RequestObject;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;
    /**
     * The newsletter choice is an Integer, so it is sent as a number rather than a boolean.
     */
    @SerializedName("hasOptedForNewsletter")
    Integer hasOptedForNewsletter;
    @SerializedName("guestQuoteMaskId")
    String guestQuoteMaskId;
}
