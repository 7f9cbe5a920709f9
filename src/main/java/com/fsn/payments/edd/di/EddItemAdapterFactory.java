/*
 * Dagger Factory for the EddItemAdapter binding that makes a new adapter on each get() call, after
 * referencing EddDiModule's single INSTANCE; nothing is cached between calls.
 */
package com.fsn.payments.edd.di;

import com.fsn.payments.edd.presentation.EddItemAdapter;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddItemAdapterFactory implements Factory<EddItemAdapter> {
  @Override
  public final EddItemAdapter get() {
    // Touches the module instance before building the adapter
    EddDiModule.INSTANCE.getClass();
    return new EddItemAdapter();
  }
}
