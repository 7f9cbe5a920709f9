package com.fsn.payments.expressCheckout.quickPay.presentation;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.q;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class QuickPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override public String get() {
        return provide();
    }

    public static QuickPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = QuickPayViewModel_HiltModules.KeyModule.provide();
        q.d(key);
        return key;
    }

    /**
     * INSTANCE is built the first time create() touches this holder, and class initialization
     * makes that thread-safe.
     */
    public static final class InstanceHolder {
        private static final QuickPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickPayViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
