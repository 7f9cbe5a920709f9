package com.fsn.payments.edd.di;

import com.fsn.payments.edd.data.EddDataSource;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for EddDataSource; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class EddDataSourceFactory implements Factory<EddDataSource> {
  @Override
  public final EddDataSource get() {
    throw null;
  }
}
