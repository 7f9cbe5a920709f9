/*
 * Dagger-generated Factory whose type parameter is GetOrderDetailsUseCase; the empty scope and
 * qualifier metadata mean the binding carries neither.
 */
package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.app.modules.orders.v3.usecase.GetOrderDetailsUseCase;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderUseCaseDiFactory implements Factory<GetOrderDetailsUseCase> {
  @Override
  public final GetOrderDetailsUseCase get() {
    throw null;
  }
}
