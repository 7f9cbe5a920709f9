package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

/**
 * Implements the Dagger Factory contract for UpiVerifyVpaViewModel, but get() can never supply
 * one.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UpiVerifyVpaViewModelFactory implements Factory<UpiVerifyVpaViewModel> {
  @Override
  public UpiVerifyVpaViewModel get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
