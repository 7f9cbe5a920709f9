/*
 * Adds social sign-in fields; Gson writes the inherited registration fields into the same JSON
 * object as these.
 */
package com.fsn.nds.infrastructure.api.RequestObject;

import com.google.gson.annotations.SerializedName;

public final class SocialRegisterRequest extends RegisterRequest {
    @SerializedName("auth_token")
    String authToken;
    @SerializedName("platform_id")
    String platformId;
    @SerializedName("fullName")
    String fullName;
}
