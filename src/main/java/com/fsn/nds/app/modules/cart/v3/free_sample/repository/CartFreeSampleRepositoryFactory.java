/*
 * Dagger factory registered for CartFreeSampleRepositoryImpl. It carries Dagger's scope, qualifier
 * and generated-code metadata annotations.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.repository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartFreeSampleRepositoryFactory implements Factory<CartFreeSampleRepositoryImpl> {
  @Override
  public final CartFreeSampleRepositoryImpl get() {
    throw null;
  }
}
