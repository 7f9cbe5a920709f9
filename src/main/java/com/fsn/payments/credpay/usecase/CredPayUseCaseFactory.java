package com.fsn.payments.credpay.usecase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class CredPayUseCaseFactory implements i<CredPayUseCase> {
  @Override
  public final CredPayUseCase get() {
    throw null;
  }
}
