/*
 * Holds the verify screen's state: the starting AuthState chosen by id type, two untyped LiveData
 * for the OTP state and the verify result, and an API provider. Disposables collected here are
 * disposed in onCleared.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

public final class VerifyIdentifierViewModel extends LifeCycleOwnerViewModel {
    public final RetrofitApiProvider api = ApiClientFactory.createProvider();
    public final MutableLiveData otpState = new MutableLiveData<>();
    public final MutableLiveData verifyResult = new MutableLiveData<>();

    public final MutableLiveData<AuthState> idTypeLiveData;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public VerifyIdentifierViewModel(@NonNull Application application, @VerificationType int idType) {
        super(application);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // idType 1 starts in the mobile verification state and 2 in the email state; any other
        // value leaves the LiveData holding null.
        this.idTypeLiveData = new MutableLiveData<>(idType == 1 ? AuthState.STATE_VERIFY_MOBILE
                : idType == 2 ? AuthState.STATE_VERIFY_EMAIL : null);
    }

    @Override
    public final void onCleared() {
        // Disposing here cancels any subscription added to the container before the view model is
        // cleared.
        if (disposables != null) disposables.dispose();
        super.onCleared();
    }
}
