/*
 * Dagger Factory type for PaymentAdapter; calling get() throws NullPointerException, since throw
 * null raises one, so it never yields an adapter.
 */
package com.fsn.payments.main.adapter;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentAdapterFactory implements dagger.internal.Factory<PaymentAdapter> {

    @Override
    public final PaymentAdapter get() {
        throw null;
    }
}
