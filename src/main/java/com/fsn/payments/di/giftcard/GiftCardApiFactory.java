/*
 * Dagger Factory for the GiftCardApi binding, whose empty scope and qualifier metadata declare the
 * binding unscoped and without a qualifier.
 */
package com.fsn.payments.di.giftcard;

import com.fsn.payments.api.GiftCardApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GiftCardApiFactory implements Factory<GiftCardApi> {
  @Override
  public final GiftCardApi get() {
    throw null;
  }
}
