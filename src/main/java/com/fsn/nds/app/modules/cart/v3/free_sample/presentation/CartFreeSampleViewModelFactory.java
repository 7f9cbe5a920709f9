/*
 * Dagger factory registered for CartFreeSampleViewModel, carrying Dagger's scope, qualifier and
 * generated-code metadata annotations.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartFreeSampleViewModelFactory implements dagger.internal.Factory<CartFreeSampleViewModel> {
  @Override
  public final CartFreeSampleViewModel get() {
    throw null;
  }
}
