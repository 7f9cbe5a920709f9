/*
 * Looks up or creates view models in a ViewModelStore through a given factory, keyed by canonical
 * class name; getPaymentViewModel applies this to a fragment's own store. The singleton instance
 * holds no state, since the working methods are static.
 */
package com.fsn.payments.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fsn.payments.viewmodel.factory.PaymentViewModelFactory;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;

public final class FragmentViewModelHelper {
    public static volatile FragmentViewModelHelper instance;

    public static synchronized FragmentViewModelHelper getInstance() {
        if (instance == null) {
            synchronized (FragmentViewModelHelper.class) {
                if (instance == null) {
                    instance = new FragmentViewModelHelper();
                }
            }
        }
        return instance;
    }

    /**
     * One instance per key and store: the factory runs only when the canonical-name key is not yet
     * present in the store.
     */
    public static ViewModel createViewModel(final ViewModelStore viewModelStore, final PaymentViewModelFactory factory, final Class modelType) {
        final String canonicalName = modelType.getCanonicalName();
        return new ViewModelProvider(viewModelStore, factory).get(canonicalName, modelType);
    }

    /**
     * The fragment's own store scopes the model to that fragment, not to its activity.
     */
    public static PaymentViewModel getPaymentViewModel(final Fragment fragment) {
        return (PaymentViewModel) createViewModel(fragment.getViewModelStore(), new PaymentViewModelFactory(fragment), PaymentViewModel.class);
    }
}
