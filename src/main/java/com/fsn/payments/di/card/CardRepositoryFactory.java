/*
 * Dagger Factory registered for the PaymentRepository binding in the card module package, carrying
 * empty scope and qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.di.card;

import com.fsn.payments.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CardRepositoryFactory implements Factory<PaymentRepository> {
  @Override
  public final PaymentRepository get() {
    throw null;
  }
}
