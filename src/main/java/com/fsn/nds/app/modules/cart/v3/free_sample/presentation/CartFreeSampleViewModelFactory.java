package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class CartFreeSampleViewModelFactory implements dagger.internal.i<CartFreeSampleViewModel> {
  @Override
  public final CartFreeSampleViewModel get() {
    throw null;
  }
}
