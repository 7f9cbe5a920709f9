/*
 * Dagger factory registered for the GetFreeSampleItemUseCase type. It carries Dagger's scope,
 * qualifier and generated-code metadata annotations, and offers get as its single entry point.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.GetFreeSampleItemUseCase;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeSampleSubmitUseCaseFactory implements Factory<GetFreeSampleItemUseCase> {
  @Override
  public final GetFreeSampleItemUseCase get() {
    throw null;
  }
}
