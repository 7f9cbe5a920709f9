/*
 * Dagger factory for the string key that KeyModule contributes to the view-model key set. get()
 * and provide() delegate to KeyModule.provide() and check the result for null. create() always
 * returns the one shared instance held in InstanceHolder.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class QuickPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override public String get() {
        return provide();
    }

    public static QuickPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = QuickPayViewModel_HiltModules.KeyModule.provide();
        // A null key would fail here, at the point of provision, rather than later inside the key
        // set.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    /**
     * The holder idiom creates the single instance lazily and thread-safely, when create() first
     * loads this class.
     */
    public static final class InstanceHolder {
        private static final QuickPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickPayViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
