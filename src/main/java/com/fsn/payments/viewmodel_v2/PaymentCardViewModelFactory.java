/*
 * Dagger factory type for PaymentCardViewModel, marked as Dagger-generated and carrying empty
 * scope and qualifier metadata annotations.
 */
package com.fsn.payments.viewmodel_v2;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentCardViewModelFactory implements dagger.internal.Factory<PaymentCardViewModel> {
    @Override
    public final PaymentCardViewModel get() {
        throw null;
    }
}
