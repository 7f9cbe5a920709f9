/*
 * Reads the result of an authentication call: the user, an auth token and a list of masked values.
 * It returns the holder itself so that callers can read all three through the getters.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.MaskedValue;
import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class UserAuthResponse implements ResponsePayload<UserAuthResponse> {

    @SerializedName("user")
    User user;

    /**
     * Kept apart from the user object, so the token can be read even when "user" is absent.
     */
    @SerializedName("authToken")
    String authToken;

    /**
     * The masked values come under the "data" key; null when the key is absent.
     */
    @SerializedName("data")
    ArrayList<MaskedValue> maskedValues;

    /**
     * Returns the parsed list itself, not a copy, so changes made by callers are seen by later
     * reads.
     */
    public ArrayList<MaskedValue> getMaskedValues() {
        return maskedValues;
    }

    public String getAuthToken() {
        return authToken;
    }

    public User getUser() {
        return user;
    }

    @Override
    public UserAuthResponse getData() {
        return this;
    }
}
