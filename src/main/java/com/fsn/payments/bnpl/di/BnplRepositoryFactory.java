package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.repository.BnplRepository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class BnplRepositoryFactory implements i<BnplRepository> {
  @Override
  public final BnplRepository get() {
    throw null;
  }
}
