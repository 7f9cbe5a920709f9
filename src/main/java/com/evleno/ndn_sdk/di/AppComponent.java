/*
 * Empty singleton-scoped Dagger component interface, implemented by DaggerAppComponent.
 */
package com.evleno.ndn_sdk.di;

import javax.inject.Singleton;

import dagger.Component;

@Component
@Singleton
public interface AppComponent {
}
