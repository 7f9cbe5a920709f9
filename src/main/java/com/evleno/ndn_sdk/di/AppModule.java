/*
 * Empty Dagger module passed to every provider factory in DaggerAppComponent.
 */
package com.evleno.ndn_sdk.di;

import dagger.Module;

@Module
public final class AppModule {
}
