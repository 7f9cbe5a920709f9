/*
 * Dagger factory for the view model key string; it delegates to KeyModule.provide and shares one
 * stateless instance across all callers.
 */
package com.fsn.payments.expressCheckout.cvv;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = EnterCvvViewModel_HiltModules.KeyModule.provide();
    // Fails fast if the module method returns null, since a provides method may not supply null
    // unless it is marked nullable.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder class gives lazy, thread-safe creation of the single factory on the first create
   * call, through JVM class initialization.
   */
  public static final class InstanceHolder {
    private static final EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
