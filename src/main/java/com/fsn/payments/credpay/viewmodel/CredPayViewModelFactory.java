package com.fsn.payments.credpay.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class CredPayViewModelFactory implements i<CredPayViewModel> {
  @Override
  public final CredPayViewModel get() {
    throw null;
  }
}
