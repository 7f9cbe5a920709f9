package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class VaultParamsRepository {

    public final AppApi api;

    public final MutableLiveData statusLiveData;
    public final MutableLiveData vaultParamsLiveData;

    public final boolean forceRefresh;
    public final boolean cacheEnabled;

    public VaultParamsRepository(Application application, boolean cacheEnabled, boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        this.cacheEnabled = cacheEnabled;
        this.api = PaymentApiProvider.getInstance(application);
        this.statusLiveData = new MutableLiveData<>();
        this.vaultParamsLiveData = new MutableLiveData<>();
    }
}
