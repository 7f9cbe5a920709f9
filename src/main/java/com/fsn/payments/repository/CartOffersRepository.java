/*
 * Holds the API client and the two LiveData that CartOffersCallback fills for a cart offers
 * request: offersLiveData gets the response, or null on error, and statusLiveData gets a
 * LoadingState.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.infrastructure.api.provider.retrofit.AppApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider;

public final class CartOffersRepository {
    public final AppApi api;

    public final MutableLiveData statusLiveData;
    public final MutableLiveData offersLiveData;

    public CartOffersRepository(Application application) {
        this.api = PaymentApiProvider.getInstance(application);
        this.statusLiveData = new MutableLiveData<>();
        this.offersLiveData = new MutableLiveData<>();
    }
}
