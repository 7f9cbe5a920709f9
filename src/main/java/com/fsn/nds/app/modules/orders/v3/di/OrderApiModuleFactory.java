package com.fsn.nds.app.modules.orders.v3.di;

import com.fsn.nds.infrastructure.api.modules.MainApi;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the MainApi used by the orders v3 classes.
 */
@f
@s
@t
public final class OrderApiModuleFactory implements i<MainApi> {
  @Override
  public final MainApi get() {
    throw null;
  }
}
