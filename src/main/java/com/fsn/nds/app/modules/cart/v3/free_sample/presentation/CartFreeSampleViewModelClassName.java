/*
 * Dagger factory that returns the fully qualified name of CartFreeSampleViewModel as a constant
 * string, the same on every call.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartFreeSampleViewModelClassName implements dagger.internal.Factory<String> {
  @Override
  public final String get() {
    return "com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel";
  }
}
