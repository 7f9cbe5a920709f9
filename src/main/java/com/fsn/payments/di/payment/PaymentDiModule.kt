package com.fsn.payments.di.payment

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Holds no bindings itself; the payments Retrofit and dispatcher provider are built through the
 * app component's switch (SwitchProvider case 5) and PaymentUtilsFactory.
 */
@Module
@InstallIn(SingletonComponent::class)
object PaymentDiModule
