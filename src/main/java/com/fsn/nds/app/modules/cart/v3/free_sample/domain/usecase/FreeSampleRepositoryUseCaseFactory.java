/*
 * Dagger factory for AddRemoveFreeSampleItemUseCase. It implements the same Factory type as
 * FreeSampleUseCaseFactory in the di package.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeSampleRepositoryUseCaseFactory implements dagger.internal.Factory<AddRemoveFreeSampleItemUseCase> {
  @Override
  public final AddRemoveFreeSampleItemUseCase get() {
    throw null;
  }
}
