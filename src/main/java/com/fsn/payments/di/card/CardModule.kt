/*
 * Declares an empty Hilt module installed in the singleton component, providing no bindings.
 */
package com.fsn.payments.di.card

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object CardModule
