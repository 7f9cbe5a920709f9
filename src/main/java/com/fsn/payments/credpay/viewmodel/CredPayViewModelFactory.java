/*
 * Dagger factory for CredPayViewModel: it is the Factory a Dagger component calls get on when the
 * graph needs that view model.
 */
package com.fsn.payments.credpay.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CredPayViewModelFactory implements Factory<CredPayViewModel> {
  @Override
  public final CredPayViewModel get() {
    throw null;
  }
}
