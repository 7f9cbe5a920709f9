/*
 * Empty Dagger module that declares no fields, methods or bindings.
 */
package com.evleno.ndn_sdk.di;

import dagger.Module;

@Module
public final class ContextModule {
}
