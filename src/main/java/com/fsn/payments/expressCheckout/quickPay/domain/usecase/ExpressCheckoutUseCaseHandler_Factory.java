/*
 * Supplies ExpressCheckoutUseCaseHandler objects to the Dagger graph. get() asks the stored
 * provider for an ExpressCheckoutUseCase and passes it to newInstance, which calls the handler's
 * constructor. create() wraps a provider in a new factory. newInstance can also be called directly
 * when a use case is already at hand.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutUseCaseHandler_Factory implements Factory<ExpressCheckoutUseCaseHandler> {
    public ExpressCheckoutUseCaseHandler_Factory(
            Provider<ExpressCheckoutUseCase> expressCheckoutUseCaseProvider) {
        this.expressCheckoutUseCaseProvider = expressCheckoutUseCaseProvider;
    }

    private final Provider<ExpressCheckoutUseCase> expressCheckoutUseCaseProvider;

    @Override public ExpressCheckoutUseCaseHandler get() {
        // The provider is queried on every get(), so whether handlers share one use case depends
        // only on how that provider behaves.
        return newInstance(expressCheckoutUseCaseProvider.get());
    }

    public static ExpressCheckoutUseCaseHandler_Factory create(
            Provider<ExpressCheckoutUseCase> expressCheckoutUseCaseProvider) {
        return new ExpressCheckoutUseCaseHandler_Factory(expressCheckoutUseCaseProvider);
    }

    public static ExpressCheckoutUseCaseHandler newInstance(
            ExpressCheckoutUseCase expressCheckoutUseCase) {
        return new ExpressCheckoutUseCaseHandler(expressCheckoutUseCase);
    }
}
