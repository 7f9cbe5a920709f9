package com.fsn.nds.infrastructure.api.modules;

import com.fsn.nds.app.objects.ViewModels.OtpViewModel$link$callback$1;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel$login$callback$1;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel$merge$callback$1;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel$resendOtp$1$callback$1;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel$verifyOtp$callback$1;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.HashMap;

/**
 * OTP requests. Most calls take their request fields as a HashMap, and several accept only the
 * callback type of one OtpViewModel flow, not a general ApiCallback.
 */
public interface OtpApi {
    io.reactivex.disposables.Disposable requestOtp(ApiCallback callback);

    io.reactivex.disposables.Disposable verifyOtp(OtpViewModel$verifyOtp$callback$1 callback, HashMap params);

    io.reactivex.disposables.Disposable resendOtp(OtpViewModel$resendOtp$1$callback$1 callback, HashMap params);

    /**
     * This takes a general ApiCallback, unlike the resend and verify calls.
     */
    io.reactivex.disposables.Disposable sendOtpRequest(ApiCallback callback, HashMap params);

    io.reactivex.disposables.Disposable loginWithOtp(OtpViewModel$login$callback$1 callback, HashMap params);

    io.reactivex.disposables.Disposable linkAccount(OtpViewModel$link$callback$1 callback, HashMap params);

    io.reactivex.disposables.Disposable mergeAccounts(OtpViewModel$merge$callback$1 callback, HashMap params);

}
