/*
 * Declares the Dagger factory type for PaymentRepository, carrying Dagger's generated, scope and
 * qualifier metadata annotations, with get as its Factory entry point.
 */
package com.fsn.payments.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {
    @Override
    public final PaymentRepository get() {
        throw null;
    }
}
