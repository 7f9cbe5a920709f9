package com.fsn.payments.edd.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Holds no bindings itself; the EDD objects are provided through the app component's switch
 * (data source on the payments Retrofit, repository, use case, item adapter).
 */
@Module
@InstallIn(SingletonComponent::class)
object EddDiModule
