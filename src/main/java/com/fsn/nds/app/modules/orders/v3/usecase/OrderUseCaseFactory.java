/*
 * Dagger-generated Factory declared for GetOrderDetailsUseCase in the usecase package, carrying
 * empty scope and qualifier metadata.
 */
package com.fsn.nds.app.modules.orders.v3.usecase;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderUseCaseFactory implements Factory<GetOrderDetailsUseCase> {
  @Override
  public final GetOrderDetailsUseCase get() {
    throw null;
  }
}
