package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class CartFreeSampleViewModelClassName implements dagger.internal.i<String> {
  @Override
  public final String get() {
    // This must equal the view model's fully qualified class name, because a rename is not tracked
    // here.
    return "com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel";
  }
}
