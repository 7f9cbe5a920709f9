package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.app.modules.orders.v3.data.repository.OrderRepository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the OrderRepository used by the orders v3 classes.
 */
@f
@s
@t
public final class OrderRepositoryDiFactory implements i<OrderRepository> {
  @Override
  public final OrderRepository get() {
    throw null;
  }
}
