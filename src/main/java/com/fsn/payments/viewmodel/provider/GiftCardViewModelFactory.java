package com.fsn.payments.viewmodel.provider;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Implements the Dagger Factory contract for GiftCardViewModel, but get() can never supply one.
 */
@f
@s
@t
public final class GiftCardViewModelFactory implements Factory<GiftCardViewModel> {
  @Override
  public GiftCardViewModel get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
