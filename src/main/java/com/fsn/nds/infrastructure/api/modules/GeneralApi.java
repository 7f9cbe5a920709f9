/*
 * Declares account calls; each reports through its ApiCallback and returns a Disposable that stops
 * delivery when disposed.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Account requests: sign-in, addresses and consent.
 */
public interface GeneralApi {

    Disposable generateOtp(ApiCallback callback, HashMap body);

    Disposable guestLogin(ApiCallback callback);

    Disposable getAddressList(ApiCallback callback);

    Disposable getAllAddressesToImport(ApiCallback callback);

    /**
     * ids is a raw List, so its element type is not checked.
     */
    Disposable saveAddresses(List ids, ApiCallback callback);
}
