package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class FreeSampleRepositoryUseCaseFactory implements dagger.internal.i<AddRemoveFreeSampleItemUseCase> {
  @Override
  public final AddRemoveFreeSampleItemUseCase get() {
    throw null;
  }
}
