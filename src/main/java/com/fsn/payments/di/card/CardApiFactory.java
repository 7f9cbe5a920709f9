package com.fsn.payments.di.card;

import com.fsn.payments.api.CardApi;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for CardApi; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class CardApiFactory implements Factory<CardApi> {
  @Override
  public final CardApi get() {
    throw null;
  }
}
