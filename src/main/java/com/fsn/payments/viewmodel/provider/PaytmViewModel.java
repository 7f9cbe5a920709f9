/*
 * Holds the payment API client and the two LiveData that PaytmCallback fills for an add-money
 * request: status with the loading state and result with the response, which is null after a
 * failure. Both start empty, so observers receive nothing until a callback sets them.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;

public final class PaytmViewModel extends LifecycleAwareViewModel {

    public final AppApi api;

    public final MutableLiveData<PaymentLoadingState> status;

    public final MutableLiveData<PaytmAddMoney> result;
    public PaytmViewModel(@NonNull Application application) {
        super(application);
        api = PaymentApiProvider.getInstance(application);
        result = new MutableLiveData<>();
        status = new MutableLiveData<>();
    }

}
