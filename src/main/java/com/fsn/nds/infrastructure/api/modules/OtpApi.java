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
    io.reactivex.disposables.c requestOtp(ApiCallback callback);

    io.reactivex.disposables.c verifyOtp(OtpViewModel$verifyOtp$callback$1 callback, HashMap params);

    io.reactivex.disposables.c resendOtp(OtpViewModel$resendOtp$1$callback$1 callback, HashMap params);

    /**
     * This takes a general ApiCallback, unlike the resend and verify calls.
     */
    io.reactivex.disposables.c sendOtpRequest(ApiCallback callback, HashMap params);

    io.reactivex.disposables.c loginWithOtp(OtpViewModel$login$callback$1 callback, HashMap params);

    io.reactivex.disposables.c linkAccount(OtpViewModel$link$callback$1 callback, HashMap params);

    io.reactivex.disposables.c mergeAccounts(OtpViewModel$merge$callback$1 callback, HashMap params);

}
