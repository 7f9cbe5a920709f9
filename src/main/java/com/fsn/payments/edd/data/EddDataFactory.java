package com.fsn.payments.edd.data;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for EddDataRepository; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class EddDataFactory implements Factory<EddDataRepository> {
  @Override
  public final EddDataRepository get() {
    throw null;
  }
}
