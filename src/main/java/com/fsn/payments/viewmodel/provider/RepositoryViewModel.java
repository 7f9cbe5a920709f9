/*
 * A lifecycle-aware view model that builds one VaultParamsRepository at construction from the
 * application and the express-checkout and guest-checkout flags, and exposes it.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fsn.payments.repository.VaultParamsRepository;

public final class RepositoryViewModel extends LifecycleAwareViewModel {

    public final VaultParamsRepository repository;

    public RepositoryViewModel(@NonNull Application application, boolean isExpressCheckout, boolean isGuestCheckout) {
        super(application);
        repository = new VaultParamsRepository(application, isExpressCheckout, isGuestCheckout);
    }
}
