package com.fsn.payments.viewmodel.provider;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the fully qualified name of GiftCardViewModel as a plain string.
 */
@f
@s
@t
public final class GiftCardViewModelName implements Factory<String> {
  @Override
  public String get() {
    return "com.fsn.payments.viewmodel.provider.GiftCardViewModel";
  }
}
