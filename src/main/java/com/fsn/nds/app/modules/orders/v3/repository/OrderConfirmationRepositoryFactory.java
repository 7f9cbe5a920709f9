package com.fsn.nds.app.modules.orders.v3.repository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies OrderConfirmationRepositoryImpl instances through get().
 */
@f
@s
@t
public final class OrderConfirmationRepositoryFactory implements i<OrderConfirmationRepositoryImpl> {
  @Override
  public final OrderConfirmationRepositoryImpl get() {
    throw null;
  }
}
