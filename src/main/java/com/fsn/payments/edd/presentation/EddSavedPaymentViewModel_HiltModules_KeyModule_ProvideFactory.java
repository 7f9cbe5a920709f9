/*
 * Dagger Factory that exposes KeyModule's view model key string as a binding. create() returns one
 * lazily held shared factory, and get() delegates to provide(), which reads the module's string
 * and checks it.
 */
package com.fsn.payments.edd.presentation;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = EddSavedPaymentViewModel_HiltModules.KeyModule.provide();
    // A null from the module method is rejected with an exception here instead of passing into the
    // key set.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
