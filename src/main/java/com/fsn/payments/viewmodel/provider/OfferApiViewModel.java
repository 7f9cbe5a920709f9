/*
 * View model that builds one AppApi from PaymentApiProvider using the application it receives, and
 * exposes it through the public api field so callers reach the payment API through this instance.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class OfferApiViewModel extends LifecycleAwareViewModel {
    public final AppApi api;

    /**
     * Instantiates a new Api view model.
     *
     * @param app the app
     */
    public OfferApiViewModel(@NonNull Application app) {
        super(app);
        api = PaymentApiProvider.getInstance(app);
    }
}
