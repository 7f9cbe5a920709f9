package com.fsn.nds.app.modules.orders.v3.usecase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies GetOrderDetailsUseCase; OrderUseCaseDiFactory supplies the same type.
 */
@f
@s
@t
public final class OrderUseCaseFactory implements i<GetOrderDetailsUseCase> {
  @Override
  public final GetOrderDetailsUseCase get() {
    throw null;
  }
}
