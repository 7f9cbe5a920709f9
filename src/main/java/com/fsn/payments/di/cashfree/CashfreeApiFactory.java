package com.fsn.payments.di.cashfree;

import com.fsn.payments.api.CashFreeApi;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for CashFreeApi; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class CashfreeApiFactory implements Factory<CashFreeApi> {
  @Override
  public final CashFreeApi get() {
    throw null;
  }
}
