package com.fsn.payments.bnpl.repository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class BnplRepositoryFactory implements i<BnplRepositoryImpl> {
  @Override
  public final BnplRepositoryImpl get() {
    throw null;
  }
}
