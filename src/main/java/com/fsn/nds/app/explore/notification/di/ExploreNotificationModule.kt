/*
 * Declares a Hilt module installed in the singleton component; it provides nothing.
 */
package com.fsn.nds.app.explore.notification.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ExploreNotificationModule
