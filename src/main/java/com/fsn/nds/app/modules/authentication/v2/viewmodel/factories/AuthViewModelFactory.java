/*
 * Builds the two authentication view models for a ViewModelProvider. Each one gets the variant
 * number passed to the factory, and VerifyIdentifierViewModel also gets the Application; any other
 * requested class is rejected with IllegalArgumentException.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.factories;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.modules.authentication.v2.viewmodel.LoginStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.VerifyIdentifierViewModel;

import org.jetbrains.annotations.NotNull;

public final class AuthViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final int variant;

    public AuthViewModelFactory(Application application, int variant) {
        this.application = application;
        this.variant = variant;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The test asks whether the requested class is LoginStateViewModel or one of its
        // supertypes, so a request for a shared supertype is answered by this first branch.
        if (modelClass.isAssignableFrom(LoginStateViewModel.class)) {
            return (T) new LoginStateViewModel(variant);
        }
        if (modelClass.isAssignableFrom(VerifyIdentifierViewModel.class)) {
            return (T) new VerifyIdentifierViewModel(application, variant);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
