/*
 * Holds the API client and the two LiveData that PaymentInfoCallback fills for a vault params
 * request: the response, or null on error, and a LoadingState. The reward and bucket-details flags
 * are fixed at construction.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class VaultParamsRepository {

    public final AppApi api;

    public final MutableLiveData statusLiveData;
    public final MutableLiveData vaultParamsLiveData;

    public final boolean bucketDetails;
    public final boolean rewardRequired;

    /**
     * In the argument order, rewardRequired comes before bucketDetails, which is the reverse of
     * the field declarations.
     */
    public VaultParamsRepository(Application application, boolean rewardRequired, boolean bucketDetails) {
        this.bucketDetails = bucketDetails;
        this.rewardRequired = rewardRequired;
        this.api = PaymentApiProvider.getInstance(application);
        this.statusLiveData = new MutableLiveData<>();
        this.vaultParamsLiveData = new MutableLiveData<>();
    }
}
