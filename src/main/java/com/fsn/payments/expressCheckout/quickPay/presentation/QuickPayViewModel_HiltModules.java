package com.fsn.payments.expressCheckout.quickPay.presentation;

import androidx.lifecycle.ViewModel;

import dagger.h;
import dagger.i;
import dagger.multibindings.d;

@dagger.hilt.codegen.a_2
public final class QuickPayViewModel_HiltModules {
  private QuickPayViewModel_HiltModules() {}

  @h
  @dagger.hilt.e
  public static final class KeyModule {
    private KeyModule() {}

    @i
    @dagger.multibindings.e
    @dagger.hilt.android.internal.lifecycle.e.a_2
    public static String provide() {
      // Must equal QuickPayViewModel's fully qualified name; moving or renaming the class without
      // updating this string breaks the view model lookup.
      return "com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel";
    }
  }

  @h
  @dagger.hilt.e
  public static abstract class BindsModule {
    private BindsModule() {}

    @dagger.a_2
    @d
    @dagger.multibindings.h
    @dagger.hilt.android.internal.lifecycle.e
    public abstract ViewModel binds(QuickPayViewModel vm);
  }
}
