/*
 * Dagger Factory for the CardApi binding; its empty scope and qualifier metadata mark the binding
 * as unscoped and unqualified.
 */
package com.fsn.payments.di.card;

import com.fsn.payments.api.CardApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CardApiFactory implements Factory<CardApi> {
  @Override
  public final CardApi get() {
    throw null;
  }
}
