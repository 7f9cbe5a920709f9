package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the fully qualified name of UpiVerifyVpaViewModel as a plain string.
 */
@f
@s
@t
public final class UpiVerifyVpaViewModelName implements Factory<String> {
  @Override
  public String get() {
    return "com.fsn.payments.viewmodel.UpiVerifyVpaViewModel";
  }
}
