package com.fsn.payments.di.upi;

import com.fsn.payments.api.UpiApi;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for UpiApi; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class UpiApiFactory implements Factory<UpiApi> {
  @Override
  public final UpiApi get() {
    throw null;
  }
}
