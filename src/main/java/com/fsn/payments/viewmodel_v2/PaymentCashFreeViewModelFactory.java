/*
 * Dagger factory type for PaymentCashFreeViewModel, marked as Dagger-generated and carrying empty
 * scope and qualifier metadata annotations.
 */
package com.fsn.payments.viewmodel_v2;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentCashFreeViewModelFactory implements dagger.internal.Factory<PaymentCashFreeViewModel> {
    @Override
    public final PaymentCashFreeViewModel get() {
        throw null;
    }
}
