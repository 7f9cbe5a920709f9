/*
 * Dagger-generated Factory declared for MainApi; its empty scope and qualifier metadata mark the
 * binding as unscoped and unqualified.
 */
package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.infrastructure.api.modules.MainApi;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderApiModuleFactory implements Factory<MainApi> {
  @Override
  public final MainApi get() {
    throw null;
  }
}
