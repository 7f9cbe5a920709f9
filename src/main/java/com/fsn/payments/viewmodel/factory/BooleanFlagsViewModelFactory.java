/*
 * Builds only RepositoryViewModel, passing it the application and two flags fixed at construction;
 * any other requested class throws IllegalArgumentException.
 */
package com.fsn.payments.viewmodel.factory;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.payments.viewmodel.provider.RepositoryViewModel;

public final class BooleanFlagsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Application application;
    public final boolean firstFlag, secondFlag;

    /**
     * The fragment must be attached to an activity, or getActivity() returns null and this throws
     * NullPointerException.
     */
    public BooleanFlagsViewModelFactory(final Fragment fragment, boolean firstFlag, boolean secondFlag) {
        this.application = fragment.getActivity().getApplication();
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
            // By argument order, firstFlag becomes the express-checkout flag and secondFlag the
            // guest-checkout flag.
            return (T) new RepositoryViewModel(application, firstFlag, secondFlag);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel Class");
        }
    }
}
