package com.fsn.payments.credpay.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class CredPayViewModelName implements i<String> {
    @Override
    public final String get() {
        return "com.fsn.payments.credpay.viewmodel.CredPayViewModel";
    }
}
