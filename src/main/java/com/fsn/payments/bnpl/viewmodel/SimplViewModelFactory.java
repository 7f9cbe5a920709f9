/*
 * Declares a Dagger Factory whose type argument is SimplViewModel, annotated with Dagger's
 * generated, scope and qualifier metadata markers.
 */
package com.fsn.payments.bnpl.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SimplViewModelFactory implements Factory<SimplViewModel> {
  @Override
  public final SimplViewModel get() {
    throw null;
  }
}
