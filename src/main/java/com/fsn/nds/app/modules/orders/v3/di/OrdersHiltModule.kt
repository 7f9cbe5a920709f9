/*
 * Declares an empty Hilt module installed in the singleton component.
 */
package com.fsn.nds.app.modules.orders.v3.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object OrdersHiltModule
