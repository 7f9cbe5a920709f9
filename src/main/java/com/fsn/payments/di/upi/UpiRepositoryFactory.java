package com.fsn.payments.di.upi;

import com.fsn.payments.repository.UpiVpaRepository;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for UpiVpaRepository; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class UpiRepositoryFactory implements Factory<UpiVpaRepository> {
  @Override
  public final UpiVpaRepository get() {
    throw null;
  }
}
