package com.fsn.payments.di.cashfree;

import com.fsn.payments.usecase.CashFreeUseCase;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for CashFreeUseCase; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class CashfreeUseCaseFactory implements Factory<CashFreeUseCase> {
  @Override
  public final CashFreeUseCase get() {
    throw null;
  }
}
