/*
 * Dagger factory whose get always returns the fully qualified class name of PaymentCardViewModel
 * as a fixed string.
 */
package com.fsn.payments.viewmodel_v2;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentCardViewModelName implements dagger.internal.Factory<String> {
    @Override
    public final String get() {
        return "com.fsn.payments.viewmodel_v2.PaymentCardViewModel";
    }
}
