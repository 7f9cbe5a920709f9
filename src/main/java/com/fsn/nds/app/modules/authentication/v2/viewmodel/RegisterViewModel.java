/*
 * Sends the customer registration request and reports progress through loadingState and the
 * outcome through result. registerGuest sets LOADING, builds the parameters and subscribes to the
 * register call on an IO thread while observing on the main thread. The subscription is kept in
 * disposables, and onCleared disposes it with the view model.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.explore.TaggedCallback;
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.fsn.nds.AppUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Registers a customer using an auth token and an optional guest quote id
 */
public final class RegisterViewModel extends LifeCycleOwnerViewModel {
    public final RetrofitApiProvider api = ApiClientFactory.createProvider();
    public final MutableLiveData result = new MutableLiveData<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void registerGuest(String token, String guestQuoteId) {
        // Set before any work begins so the observer can show progress; setValue needs the main
        // thread, so this method has to be called from it.
        loadingState.setValue(LoadingState.LOADING);
        HashMap<String, Object> params = new HashMap<>();
        params.put("authToken", token);

        // The guest quote id is optional; a null or empty value leaves the key out of the request
        // body instead of sending it empty.
        if (!TextUtils.isEmpty(guestQuoteId)) {
            params.put("guestQuoteMaskId", guestQuoteId);
        }

        // Device parameters are added only when the remote flag object exists and its new
        // login/signup value is true; a missing config object skips them.
        if (RemoteConfigs.getAppConfig().deviceIdEnabledConfig != null
                && RemoteConfigs.getAppConfig().deviceIdEnabledConfig.getNewLoginSignup()) {
            params.put("device_id", AppUtils.getAndroidId(NDSApplication.getAppContext()));
            params.put("domain", "NYKAA_FASHION");
        }
        // The callback gets this view model and tag 4, and ApiObserver reports the reply to it.
        TaggedCallback callback = new TaggedCallback(this, 4);
        // The endpoint is built from the current API environment, the "://" separator and the
        // fixed register path.
        String url = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
                "/webscripts/api/pub/customer/register");
        Context context = api.context;
        io.reactivex.disposables.Disposable disposable = RetrofitClient.getService(context).register(url, params, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<>(context, "otpRegister", callback));
        // Adding the subscription lets onCleared cancel a request still running when the view
        // model goes away.
        disposables.add(disposable);
    }

    @Override
    public final void onCleared() {
        // The null check covers an onCleared call that arrives before the constructor has created
        // the container.
        if (disposables != null) disposables.dispose();
        super.onCleared();
    }
}
