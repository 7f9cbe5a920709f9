package com.fsn.payments.bnpl.usecase;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class BnplUseCaseFactory implements i<BnplUseCases> {
  @Override
  public final BnplUseCases get() {
    throw null;
  }
}
