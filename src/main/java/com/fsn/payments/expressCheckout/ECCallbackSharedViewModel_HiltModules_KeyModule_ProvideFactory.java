/*
 * Supplies the view model key string to the component. get and the static provide both call
 * KeyModule.provide and check that the result is not null. create returns the one shared instance
 * kept in InstanceHolder.
 */
package com.fsn.payments.expressCheckout;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override public String get() {
        return provide();
    }

    public static ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = ECCallbackSharedViewModel_HiltModules.KeyModule.provide();
        // Throws if the module returns null, since this @Provides method may not yield null.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    /**
     * The JVM builds INSTANCE only when create first touches this holder class.
     */
    public static final class InstanceHolder {
        private static final ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
