package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.usecase.BnplUseCases;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class BnplUseCaseFactory implements i<BnplUseCases> {
  @Override
  public final BnplUseCases get() {
    throw null;
  }
}
