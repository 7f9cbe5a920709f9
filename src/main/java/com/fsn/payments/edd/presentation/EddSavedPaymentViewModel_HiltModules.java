package com.fsn.payments.edd.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.codegen.a_2;
import dagger.hilt.e;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

@a_2
public final class EddSavedPaymentViewModel_HiltModules {
  private EddSavedPaymentViewModel_HiltModules() {}

  /**
   * Puts EddSavedPaymentViewModel into the multibound ViewModel map, so Hilt can create it by key.
   */
  @Module
  @e
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.multibindings.h
    @dagger.hilt.android.internal.lifecycle.e
    public abstract ViewModel binds(EddSavedPaymentViewModel vm);
  }

  /**
   * Adds this view model's key to a multibound set of strings.
   */
  @Module
  @e
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.e.a_2
    public static String provide() {
      // This is the view model's fully qualified class name; update it if the class is moved or
      // renamed.
      return "com.fsn.payments.edd.presentation.EddSavedPaymentViewModel";
    }
  }
}
