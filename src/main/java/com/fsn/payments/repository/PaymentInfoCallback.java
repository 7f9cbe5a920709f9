/*
 * Routes one network response either to a PaymentInfoRepository (callbackType 0) or to a
 * VaultParamsRepository (any other type), and each branch casts the untyped target and payload. On
 * success it posts the response and LOADING_COMPLETED; for payment creation info it first caches
 * the response and its expiry time in shared preferences. On error it posts null and
 * LOADING_FAILED carrying the ApiError. When remote config enables Firebase logging, it also logs
 * an error event built from the request payload, which is a parameter map for type 0 and a
 * GetVaultParamsRequest otherwise.
 */
package com.fsn.payments.repository;

import android.text.TextUtils;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.callbacks.analytics.firebase.GetInfoForPaymentCreationErrorEvent;
import com.fsn.payments.callbacks.analytics.firebase.GetVaultParamsErrorEvent;
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference;
import com.fsn.payments.viewmodel.model.LoadingState;

import java.util.Map;

public final class PaymentInfoCallback extends ResponseCallback {

    // 0: payment creation info request, otherwise vault params request
    public final int callbackType;
    public final Object target;
    public final Object payload;

    /**
     * The type comes first here, unlike in CartOffersCallback, and target must match the type
     * because each branch casts it.
     */
    public PaymentInfoCallback(int callbackType, Object target, Object payload) {
        super();
        this.callbackType = callbackType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object response) {
        switch (callbackType) {
            case 0:
                GetInfoForPaymentCreationResponse infoResponse = (GetInfoForPaymentCreationResponse) response;
                PaymentInfoRepository paymentInfoRepository = (PaymentInfoRepository) target;
                // The preference is built from the repository's Application, which is why
                // PaymentInfoRepository keeps it.
                GetInfoForPaymentCreationSharedPreference infoCreationSharedPreference = new GetInfoForPaymentCreationSharedPreference(paymentInfoRepository.application);
                // The device cache time arrives as a string; for example, "300" stores the current
                // time plus 300000 ms as the expiry.
                String cacheExpiryTime = infoResponse.getCacheTimeForDevices();
                if (TextUtils.isEmpty(cacheExpiryTime)) {
                    // A missing cache time counts as zero seconds, which makes the expiry equal to
                    // the current time.
                    cacheExpiryTime = "0";
                }
                // cache time is given in seconds
                infoCreationSharedPreference.saveCacheExpiryTime(System.currentTimeMillis() + (Long.parseLong(cacheExpiryTime)) * 1000);
                // The response is saved before posting, so the cache is already written by the
                // time observers receive it.
                infoCreationSharedPreference.saveGetInfoForPaymentCreationResponse(infoResponse);
                paymentInfoRepository.paymentInfoLiveData.postValue(infoResponse);
                paymentInfoRepository.statusLiveData.postValue(LoadingState.LOADING_COMPLETED);
                break;
            default:
                GetVaultParamsResponse paramsResponse = (GetVaultParamsResponse) response;
                VaultParamsRepository vaultParamsRepository = (VaultParamsRepository) target;

                vaultParamsRepository.vaultParamsLiveData.postValue(paramsResponse);
                vaultParamsRepository.statusLiveData.postValue(LoadingState.LOADING_COMPLETED);
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        switch (callbackType) {
            case 0:
                PaymentInfoRepository paymentInfoRepository = (PaymentInfoRepository) target;
                // Posting null clears the previous info for observers, while the status carries
                // the error.
                paymentInfoRepository.paymentInfoLiveData.postValue(null);
                paymentInfoRepository.statusLiveData.postValue(LoadingState.LOADING_FAILED.withError(apiError));
                if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                    // For this type the payload is the request parameter map, and its toString is
                    // what gets logged.
                    Map<String, String> params = (Map<String, String>) payload;
                    GetInfoForPaymentCreationErrorEvent getInfoForPaymentCreationErrorEvent = new GetInfoForPaymentCreationErrorEvent(params.toString(), apiError);
                    FirebaseLogger.INSTANCE.logFirebaseEvent(getInfoForPaymentCreationErrorEvent.getEventKey(), getInfoForPaymentCreationErrorEvent.prepareEventData());
                }
                break;
            default:
                VaultParamsRepository vaultParamsRepository = (VaultParamsRepository) target;
                vaultParamsRepository.vaultParamsLiveData.postValue(null);
                vaultParamsRepository.statusLiveData.postValue(LoadingState.LOADING_FAILED.withError(apiError));
                if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
                    // For vault params the payload is the request object, which is logged through
                    // its toString.
                    GetVaultParamsRequest vaultParamsRequest = (GetVaultParamsRequest) payload;
                    GetVaultParamsErrorEvent event = new GetVaultParamsErrorEvent(vaultParamsRequest.toString(), apiError);
                    FirebaseLogger.INSTANCE.logFirebaseEvent(event.getEventKey(), event.prepareEventData());
                }
        }
    }
}
