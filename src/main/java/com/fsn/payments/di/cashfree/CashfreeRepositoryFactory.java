package com.fsn.payments.di.cashfree;

import com.fsn.payments.repository.CashFreeRepository;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for CashFreeRepository; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class CashfreeRepositoryFactory implements Factory<CashFreeRepository> {
  @Override
  public final CashFreeRepository get() {
    throw null;
  }
}
