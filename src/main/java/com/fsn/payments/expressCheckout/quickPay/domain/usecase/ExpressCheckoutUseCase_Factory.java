/*
 * Supplies ExpressCheckoutUseCase objects to the Dagger graph. get() asks the stored provider for
 * an ExpressCheckoutRepo and then constructs the use case with it through newInstance. create()
 * wraps a given provider in a new factory.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.usecase;

import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepo;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutUseCase_Factory implements Factory<ExpressCheckoutUseCase> {
    public ExpressCheckoutUseCase_Factory(Provider<ExpressCheckoutRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    private final Provider<ExpressCheckoutRepo> repoProvider;

    @Override public ExpressCheckoutUseCase get() {
        // A repo is fetched on each get(), so a non-caching provider hands each use case its own
        // repo.
        return newInstance(repoProvider.get());
    }

    public static ExpressCheckoutUseCase_Factory create(Provider<ExpressCheckoutRepo> repoProvider) {
        return new ExpressCheckoutUseCase_Factory(repoProvider);
    }

    public static ExpressCheckoutUseCase newInstance(ExpressCheckoutRepo repo) {
        return new ExpressCheckoutUseCase(repo);
    }
}
