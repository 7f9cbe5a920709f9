package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider;
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class CoroutineDispatcherFactory implements i<DispatcherProvider> {
  @Override
  public final DefaultDispatcherProvider get() {
    return provideDispatcher();
  }

  /**
   * This is static, so it can be called without a factory instance. Each call builds a new
   * DefaultDispatcherProvider and nothing is cached.
   */
  public static DefaultDispatcherProvider provideDispatcher() {
    return new DefaultDispatcherProvider();
  }
}
