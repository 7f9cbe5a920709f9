package com.fsn.payments.viewmodel_v2;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentCashFreeViewModelFactory implements dagger.internal.i<PaymentCashFreeViewModel> {
    @Override
    public final PaymentCashFreeViewModel get() {
        throw null;
    }
}
