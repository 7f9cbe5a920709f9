/*
 * Reads a user and a message, and returns the holder itself; only the message has a getter.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.SerializedName;

public final class UserMessageResponse implements ResponsePayload<UserMessageResponse> {

	@SerializedName("user")
	User user;

	@SerializedName("message")
	String message;

	public String getMessage() {
		return message;
	}

	@Override
	public UserMessageResponse getData() {
		return this;
	}
}
