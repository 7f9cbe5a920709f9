package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.AddRemoveFreeSampleItemUseCase;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class FreeSampleUseCaseFactory implements i<AddRemoveFreeSampleItemUseCase> {
  @Override
  public final AddRemoveFreeSampleItemUseCase get() {
    throw null;
  }
}
