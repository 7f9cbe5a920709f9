package com.fsn.payments.bnpl.viewmodel;

import dagger.h;
import dagger.hilt.e;

@dagger.hilt.codegen.a_2
public final class SimplViewModelModule {
  /**
   * Private constructors keep this holder and both nested modules from being instantiated.
   */
  private SimplViewModelModule() {
  }

  @h
  @e
  public static abstract class SimplViewModelBindsModule {
    private SimplViewModelBindsModule() {
    }
  }

  @h
  @e
  public static final class SimplViewModelProvidesModule {
    private SimplViewModelProvidesModule() {
    }
  }
}
