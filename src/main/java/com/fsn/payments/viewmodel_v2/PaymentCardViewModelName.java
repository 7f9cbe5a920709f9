package com.fsn.payments.viewmodel_v2;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentCardViewModelName implements dagger.internal.i<String> {
    @Override
    public final String get() {
        return "com.fsn.payments.viewmodel_v2.PaymentCardViewModel";
    }
}
