package com.fsn.nds.app.modules.cart.v3.free_sample.repository;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class CartFreeSampleRepositoryFactory implements i<CartFreeSampleRepositoryImpl> {
  @Override
  public final CartFreeSampleRepositoryImpl get() {
    throw null;
  }
}
