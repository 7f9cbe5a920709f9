package com.fsn.nds.app.modules.orders.v3.presentation;

/**
 * Supplies OrderConfirmationViewModel instances through get().
 */
@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class OrderConfirmationViewModelFactory
    implements dagger.internal.i<OrderConfirmationViewModel> {
  @Override
  public final OrderConfirmationViewModel get() {
    throw null;
  }
}
