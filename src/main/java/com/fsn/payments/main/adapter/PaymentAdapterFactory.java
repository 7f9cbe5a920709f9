package com.fsn.payments.main.adapter;

import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory binding that supplies PaymentAdapter instances.
 */
@dagger.internal.f
@s
@t
public final class PaymentAdapterFactory implements dagger.internal.i<PaymentAdapter> {

    @Override
    public final PaymentAdapter get() {
        throw null;
    }
}
