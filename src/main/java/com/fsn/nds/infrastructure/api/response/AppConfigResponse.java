/*
 * Carries the app configuration payload, namely the base location, an upgrade value and the
 * current user, and returns itself as its own data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.User;
import com.google.gson.annotations.SerializedName;

public final class AppConfigResponse implements ResponsePayload<AppConfigResponse> {

	@SerializedName("base_location")
	String baseLocation;

	@SerializedName("app_upgrade")
	String appUpgrade;

	@SerializedName("user")
	User user;

	public String getBaseLocation() {
		return baseLocation;
	}

    public User getUser() {
        return user;
    }

    @Override
	public AppConfigResponse getData() {
		return this;
	}
}
