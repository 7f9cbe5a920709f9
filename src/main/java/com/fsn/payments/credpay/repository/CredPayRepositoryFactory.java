package com.fsn.payments.credpay.repository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class CredPayRepositoryFactory implements i<CredPayRepositoryImpl> {
  @Override
  public final CredPayRepositoryImpl get() {
    throw null;
  }
}
