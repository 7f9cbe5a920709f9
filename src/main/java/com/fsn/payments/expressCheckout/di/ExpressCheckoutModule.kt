/*
 * Provides the express checkout chain within the activity component. The API client comes from
 * ApiServiceFactory, the repository wraps that client in ExpressCheckoutRepoImpl, and the use case
 * wraps the repository. None of the providers is scoped, so each injection builds new instances.
 */
package com.fsn.payments.expressCheckout.di

import com.fsn.networking.expose.ApiServiceFactory
import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient
import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepo
import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepoImpl
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** Provides the express checkout chain: the api client on the shared Retrofit, its repository and the use case. */
@Module
@InstallIn(ActivityComponent::class)
class ExpressCheckoutModule {

    /**
     * ApiServiceFactory builds the client from the interface's annotated calls; no base url or
     * HTTP client is chosen here.
     */
    @Provides
    fun getExpressCheckoutClient(): ExpressCheckoutApiClient =
        ApiServiceFactory.createService(ExpressCheckoutApiClient::class.java)

    /**
     * Callers depend on the ExpressCheckoutRepo interface, so this is the one place that picks its
     * implementation.
     */
    @Provides
    fun getExpressCheckoutRepo(client: ExpressCheckoutApiClient): ExpressCheckoutRepo =
        ExpressCheckoutRepoImpl(client)

    /**
     * Gets its repository from getExpressCheckoutRepo, and through that a new client.
     */
    @Provides
    fun getExpressCheckoutUseCase(repo: ExpressCheckoutRepo): ExpressCheckoutUseCase =
        ExpressCheckoutUseCase(repo)
}
