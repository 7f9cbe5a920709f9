/*
 * Maps a requested view model class to one of six view models, each built from the Application
 * alone. Both constructors only capture that Application, either from a fragment's activity or
 * from a UPI payment request activity. Classes that are not listed throw IllegalArgumentException.
 */
package com.fsn.payments.viewmodel.factory;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2;
import com.fsn.payments.viewmodel.provider.ApiViewModel;
import com.fsn.payments.viewmodel.provider.OfferApiViewModel;
import com.fsn.payments.viewmodel.provider.PaymentMethodsViewModel;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;
import com.fsn.payments.viewmodel.provider.PaytmViewModel;
import com.fsn.payments.viewmodel.provider.SavedCardViewModel;

public final class PaymentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Application application;

    /**
     * The fragment must be attached, or getActivity() returns null and this throws
     * NullPointerException.
     */
    public PaymentViewModelFactory(final Fragment fragment) {
        this.application = fragment.getActivity().getApplication();
    }

    public PaymentViewModelFactory(final UpiPaymentRequestActivityV2 activity) {
        this.application = activity.getApplication();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom matches when modelClass is the listed class or one of its supertypes,
        // so branch order decides ties: asking for a supertype shared by several listed classes
        // returns the first one here.
        if (modelClass.isAssignableFrom(ApiViewModel.class)) {
            return (T) new ApiViewModel(application);
        } else if (modelClass.isAssignableFrom(PaymentMethodsViewModel.class)) {
            return (T) new PaymentMethodsViewModel(application);
        } else if (modelClass.isAssignableFrom(OfferApiViewModel.class)) {
            return (T) new OfferApiViewModel(application);
        } else if (modelClass.isAssignableFrom(PaytmViewModel.class)) {
            return (T) new PaytmViewModel(application);
        } else if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
            return (T) new PaymentViewModel(application);
        } else if (modelClass.isAssignableFrom(SavedCardViewModel.class)) {
            return (T) new SavedCardViewModel(application);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel Class");
        }
    }
}
