/*
 * Dagger-generated Factory declared for OrderConfirmationViewModel, marked unscoped and
 * unqualified by its empty metadata annotations.
 */
package com.fsn.nds.app.modules.orders.v3.presentation;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
public final class OrderConfirmationViewModelFactory
    implements dagger.internal.Factory<OrderConfirmationViewModel> {
  @Override
  public final OrderConfirmationViewModel get() {
    throw null;
  }
}
