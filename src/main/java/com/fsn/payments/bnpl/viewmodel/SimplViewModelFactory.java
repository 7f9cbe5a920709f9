package com.fsn.payments.bnpl.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class SimplViewModelFactory implements i<SimplViewModel> {
  @Override
  public final SimplViewModel get() {
    throw null;
  }
}
