/*
 * Wires the eligibility chain for Hilt: the shared Retrofit instance builds the API service, which
 * backs the repository, which backs the use case.
 */
package com.fsn.payments.credpay.di

import com.fsn.payments.credpay.api.CredPayApiService
import com.fsn.payments.credpay.repository.CredPayNetworkRepository
import com.fsn.payments.credpay.repository.CredPayRepositoryImpl
import com.fsn.payments.credpay.usecase.CredPayUseCase
import com.fsn.payments.infrastructure.api.provider.retrofit.RetrofitConstants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object CredModule {
    /**
     * These providers have no scope annotation, so each injection builds a new instance even
     * though the module is installed in the singleton component.
     */
    @Provides
    fun provideCredPayApiService(retrofit: Retrofit): CredPayApiService {
        // The value is only read here, not used.
        RetrofitConstants.DEFAULT_VALUE
        return retrofit.create(CredPayApiService::class.java)
    }

    @Provides
    fun provideCredPayRepository(apiService: CredPayApiService): CredPayNetworkRepository =
        CredPayRepositoryImpl(apiService)

    /**
     * The return type is inferred as CredPayUseCase.
     */
    @Provides
    fun provideCredPayUseCase(credPayNetworkRepository: CredPayNetworkRepository) =
        CredPayUseCase(credPayNetworkRepository)
}
