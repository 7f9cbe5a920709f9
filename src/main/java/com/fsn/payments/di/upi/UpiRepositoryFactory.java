/*
 * Dagger Factory for the UpiVpaRepository binding in the UPI module package, carrying empty scope
 * and qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.di.upi;

import com.fsn.payments.repository.UpiVpaRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UpiRepositoryFactory implements Factory<UpiVpaRepository> {
  @Override
  public final UpiVpaRepository get() {
    throw null;
  }
}
