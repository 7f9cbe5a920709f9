/*
 * Declares five account calls that report through an ApiCallback and return a Disposable for the
 * running request.
 */
package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.HashMap;

/**
 * OTP requests. Each call takes its request fields as a HashMap.
 */
public interface OtpApi {
    io.reactivex.disposables.Disposable resendOtp(ApiCallback callback, HashMap params);

    io.reactivex.disposables.Disposable otpLogin(ApiCallback callback, HashMap params);

    /**
     * Has the same signature as the two calls below, so only the method chosen tells the requests
     * apart.
     */
    io.reactivex.disposables.Disposable linkMobileToAccount(ApiCallback callback, HashMap params);

    io.reactivex.disposables.Disposable linkAccount(ApiCallback callback, HashMap params);

    io.reactivex.disposables.Disposable mergeAccount(ApiCallback callback, HashMap params);

}
