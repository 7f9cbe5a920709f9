package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.splash.IpAddressCallback;
import com.fsn.nds.app.splash.RegionCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.google.gson.JsonObject;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Requests outside the shop catalogue: events, explore settings, the region and IP address
 * lookups, and the user fetch.
 */
public interface AuxiliaryApi {

    Disposable pushEvent(HashMap obj, String eventURL);

    Disposable exploreUserSettings(JsonObject gson, HashMap obj, ApiCallback callback);

    Disposable getRegion(RegionCallback callback);

    Disposable getIpAddress(IpAddressCallback callback, String ip);

    Disposable fetchUser(ApiCallback callback);
}
