/*
 * Supplies QuickPayViewModel objects to the Dagger graph. get() takes an
 * ExpressCheckoutUseCaseHandler from the stored provider and passes it to newInstance, which
 * constructs the view model. create() wraps a provider in a new factory. Together with the
 * use-case factories, this forms the chain repo → use case → handler → view model.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class QuickPayViewModel_Factory implements Factory<QuickPayViewModel> {
    public QuickPayViewModel_Factory(
            Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider) {
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    private final Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider;

    @Override public QuickPayViewModel get() {
        // Each call builds a new view model, and the handler is fetched again from the provider.
        return newInstance(useCaseHandlerProvider.get());
    }

    public static QuickPayViewModel_Factory create(
            Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider) {
        return new QuickPayViewModel_Factory(useCaseHandlerProvider);
    }

    public static QuickPayViewModel newInstance(
            ExpressCheckoutUseCaseHandler useCaseHandler) {
        return new QuickPayViewModel(useCaseHandler);
    }
}
