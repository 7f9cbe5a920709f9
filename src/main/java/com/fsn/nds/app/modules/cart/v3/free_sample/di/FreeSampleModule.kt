/*
 * Hilt module installed in the singleton component that declares no bindings.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object FreeSampleModule {
}
