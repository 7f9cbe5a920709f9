package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.api.SimplPaymentApi;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class BnplApiFactory implements i<SimplPaymentApi> {
  @Override
  public final SimplPaymentApi get() {
    throw null;
  }
}
