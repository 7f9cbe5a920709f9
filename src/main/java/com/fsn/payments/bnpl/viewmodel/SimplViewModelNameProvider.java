package com.fsn.payments.bnpl.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class SimplViewModelNameProvider implements i<String> {
  @Override
  public final String get() {
    // Must equal SimplViewModel's fully qualified name, so moving or renaming that class requires
    // updating this.
    return "com.fsn.payments.bnpl.viewmodel.SimplViewModel";
  }
}
