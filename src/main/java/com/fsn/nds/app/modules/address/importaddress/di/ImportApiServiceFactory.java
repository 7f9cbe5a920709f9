package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.infrastructure.api.modules.ImportsApiService;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for the ImportsApiService binding, typed by its type argument.
 */
@f
@s
@t
public final class ImportApiServiceFactory implements i<ImportsApiService> {
  @Override
  public final Object get() {
    throw null;
  }
}
