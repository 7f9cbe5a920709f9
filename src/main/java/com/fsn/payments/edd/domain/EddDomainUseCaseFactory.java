package com.fsn.payments.edd.domain;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for EddDomainUseCase; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class EddDomainUseCaseFactory implements Factory<EddDomainUseCase> {
  @Override
  public final EddDomainUseCase get() {
    throw null;
  }
}
