/*
 * Holds the API client and the LiveData that PaymentInfoCallback fills for a payment creation info
 * request, plus the Application that the callback uses to open the cached-info shared preferences.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class PaymentInfoRepository {

    public final AppApi api;
    public final MutableLiveData statusLiveData;
    public final MutableLiveData paymentInfoLiveData;
    public final Application application;

    public PaymentInfoRepository(Application application) {
        this.application = application;
        this.api = PaymentApiProvider.getInstance(application);
        this.statusLiveData = new MutableLiveData<>();
        this.paymentInfoLiveData = new MutableLiveData<>();
    }
}
