/*
 * Dagger factory whose get always yields the fully qualified class name of CredPayViewModel as a
 * String binding.
 */
package com.fsn.payments.credpay.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CredPayViewModelName implements Factory<String> {
    @Override
    public final String get() {
        return "com.fsn.payments.credpay.viewmodel.CredPayViewModel";
    }
}
