package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.infrastructure.api.modules.CartApi2;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class FreeSampleApiModuleFactory implements i<CartApi2> {
  @Override
  public final CartApi2 get() {
    throw null;
  }
}
