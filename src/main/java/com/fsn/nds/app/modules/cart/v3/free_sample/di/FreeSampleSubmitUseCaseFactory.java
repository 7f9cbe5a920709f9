package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.GetFreeSampleItemUseCase;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class FreeSampleSubmitUseCaseFactory implements i<GetFreeSampleItemUseCase> {
  @Override
  public final GetFreeSampleItemUseCase get() {
    throw null;
  }
}
