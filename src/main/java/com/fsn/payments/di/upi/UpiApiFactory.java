/*
 * Dagger Factory for the UpiApi binding; its empty scope and qualifier metadata declare the
 * binding unscoped and unqualified.
 */
package com.fsn.payments.di.upi;

import com.fsn.payments.api.UpiApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UpiApiFactory implements Factory<UpiApi> {
  @Override
  public final UpiApi get() {
    throw null;
  }
}
