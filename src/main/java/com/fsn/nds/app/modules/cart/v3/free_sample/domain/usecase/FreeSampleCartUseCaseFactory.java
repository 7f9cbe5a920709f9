/*
 * Dagger factory for GetFreeSampleItemUseCase. It implements the same Factory type as
 * FreeSampleSubmitUseCaseFactory in the di package.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeSampleCartUseCaseFactory implements dagger.internal.Factory<GetFreeSampleItemUseCase> {
  @Override
  public final GetFreeSampleItemUseCase get() {
    throw null;
  }
}
