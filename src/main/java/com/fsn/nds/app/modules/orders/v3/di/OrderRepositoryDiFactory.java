/*
 * Dagger-generated Factory declared for OrderRepository, with empty scope and qualifier metadata,
 * meaning no scope annotation and no qualifier apply.
 */
package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.app.modules.orders.v3.data.repository.OrderRepository;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderRepositoryDiFactory implements Factory<OrderRepository> {
  @Override
  public final OrderRepository get() {
    throw null;
  }
}
