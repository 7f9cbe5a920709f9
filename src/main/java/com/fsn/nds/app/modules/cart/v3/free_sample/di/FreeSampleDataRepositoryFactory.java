/*
 * Dagger factory registered for the FreeSampleRepository type. It carries Dagger's scope,
 * qualifier and generated-code metadata annotations, and offers get as its single entry point.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.app.modules.cart.v3.free_sample.data.repository.FreeSampleRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeSampleDataRepositoryFactory implements Factory<FreeSampleRepository> {
  @Override
  public final FreeSampleRepository get() {
    throw null;
  }
}
