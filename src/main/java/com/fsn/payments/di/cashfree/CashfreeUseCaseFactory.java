/*
 * Dagger Factory that stands for the CashFreeUseCase binding, with empty scope and qualifier
 * metadata marking it as unscoped and unqualified.
 */
package com.fsn.payments.di.cashfree;

import com.fsn.payments.usecase.CashFreeUseCase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CashfreeUseCaseFactory implements Factory<CashFreeUseCase> {
  @Override
  public final CashFreeUseCase get() {
    throw null;
  }
}
