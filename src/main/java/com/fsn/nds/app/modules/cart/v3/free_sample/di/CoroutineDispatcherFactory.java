/*
 * Dagger factory for DispatcherProvider. Each call to get builds a new DefaultDispatcherProvider
 * through the static provideDispatcher, which callers can also use without a factory instance.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider;
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutineDispatcherFactory implements Factory<DispatcherProvider> {
  /**
   * Java allows this covariant override, so the return type narrows DispatcherProvider to the
   * concrete DefaultDispatcherProvider.
   */
  @Override
  public final DefaultDispatcherProvider get() {
    return provideDispatcher();
  }

  public static DefaultDispatcherProvider provideDispatcher() {
    return new DefaultDispatcherProvider();
  }
}
