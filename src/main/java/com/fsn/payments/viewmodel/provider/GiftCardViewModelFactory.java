package com.fsn.payments.viewmodel.provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

/**
 * Implements the Dagger Factory contract for GiftCardViewModel, but get() can never supply one.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GiftCardViewModelFactory implements Factory<GiftCardViewModel> {
  @Override
  public GiftCardViewModel get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
