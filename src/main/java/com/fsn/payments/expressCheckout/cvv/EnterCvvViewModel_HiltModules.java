package com.fsn.payments.expressCheckout.cvv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.codegen.a_2;
import dagger.hilt.e;
import dagger.multibindings.d;

@a_2
public final class EnterCvvViewModel_HiltModules {
  private EnterCvvViewModel_HiltModules() {
  }

  @Module
  @e
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @d
    @dagger.multibindings.h
    @dagger.hilt.android.internal.lifecycle.e
    public abstract ViewModel binds(EnterCvvViewModel vm);
  }

  @Module
  @e
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.multibindings.e
    @dagger.hilt.android.internal.lifecycle.e.a_2
    public static String provide() {
      // Must equal EnterCvvViewModel's fully qualified name, since it keys the binding from
      // BindsModule; moving or renaming the class means updating this string.
      return "com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel";
    }
  }
}
