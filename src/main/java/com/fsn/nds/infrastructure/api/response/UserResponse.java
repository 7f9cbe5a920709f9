/*
 * Hands out the parsed user as the payload, or null when the reply had no "user" key.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.SerializedName;

public final class UserResponse implements ResponsePayload<User> {

	@SerializedName("user")
	User user;

	@Override
	public User getData() {
		return user;
	}
}
