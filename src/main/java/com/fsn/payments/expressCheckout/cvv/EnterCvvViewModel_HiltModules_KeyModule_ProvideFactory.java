package com.fsn.payments.expressCheckout.cvv;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.q;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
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
    q.d(key);
    return key;
  }

  /**
   * The single factory is created when this holder class is first initialised, which happens once,
   * so every create() call returns the same instance.
   */
  public static final class InstanceHolder {
    private static final EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
