package com.fsn.payments.edd.di;

import com.fsn.payments.edd.data.EddDataRepository;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for EddDataRepository; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class EddDataRepositoryFactory implements Factory<EddDataRepository> {
  @Override
  public final EddDataRepository get() {
    throw null;
  }
}
