/*
 * Dagger-generated Factory declared for the concrete OrderConfirmationRepositoryImpl; its empty
 * scope and qualifier metadata mean neither a scope nor a qualifier applies.
 */
package com.fsn.nds.app.modules.orders.v3.repository;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderConfirmationRepositoryFactory implements Factory<OrderConfirmationRepositoryImpl> {
  @Override
  public final OrderConfirmationRepositoryImpl get() {
    throw null;
  }
}
