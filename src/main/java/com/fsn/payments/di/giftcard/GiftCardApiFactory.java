package com.fsn.payments.di.giftcard;

import com.fsn.payments.api.GiftCardApi;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for GiftCardApi; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class GiftCardApiFactory implements Factory<GiftCardApi> {
  @Override
  public final GiftCardApi get() {
    throw null;
  }
}
