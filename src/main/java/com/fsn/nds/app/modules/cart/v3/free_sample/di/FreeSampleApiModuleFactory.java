/*
 * Dagger factory registered for the FreeSampleApi type. It carries Dagger's scope, qualifier and
 * generated-code metadata annotations.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.di;

import com.fsn.nds.infrastructure.api.modules.FreeSampleApi;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeSampleApiModuleFactory implements Factory<FreeSampleApi> {
  @Override
  public final FreeSampleApi get() {
    throw null;
  }
}
