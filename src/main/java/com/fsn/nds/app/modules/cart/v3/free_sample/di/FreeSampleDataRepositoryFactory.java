package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.app.modules.cart.v3.free_sample.data.repository.FreeSampleRepository;

import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class FreeSampleDataRepositoryFactory implements i<FreeSampleRepository> {
  @Override
  public final FreeSampleRepository get() {
    throw null;
  }
}
