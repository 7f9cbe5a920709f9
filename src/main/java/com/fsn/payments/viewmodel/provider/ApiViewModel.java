/*
 * Exposes the payment API client that PaymentApiProvider returns for the application, so screens
 * can reach the payment endpoints through a lifecycle-aware view model.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class ApiViewModel extends LifecycleAwareViewModel {
    public final AppApi api;

    public ApiViewModel(@NonNull Application application) {
        super(application);
        api = PaymentApiProvider.getInstance(application);
    }
}
