package com.fsn.payments.viewmodel_v2;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentCardViewModelFactory implements dagger.internal.i<PaymentCardViewModel> {
    @Override
    public final PaymentCardViewModel get() {
        throw null;
    }
}
