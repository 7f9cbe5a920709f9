package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Implements the Dagger Factory contract for UpiVerifyVpaViewModel, but get() can never supply
 * one.
 */
@f
@s
@t
public final class UpiVerifyVpaViewModelFactory implements Factory<UpiVerifyVpaViewModel> {
  @Override
  public UpiVerifyVpaViewModel get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
