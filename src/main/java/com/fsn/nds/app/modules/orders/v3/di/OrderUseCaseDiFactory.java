package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.app.modules.orders.v3.usecase.GetOrderDetailsUseCase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies GetOrderDetailsUseCase; OrderUseCaseFactory supplies the same type.
 */
@f
@s
@t
public final class OrderUseCaseDiFactory implements i<GetOrderDetailsUseCase> {
  @Override
  public final GetOrderDetailsUseCase get() {
    throw null;
  }
}
