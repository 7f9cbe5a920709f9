package com.fsn.nds.app.modules.imageSearch.di;

import com.fsn.nds.infrastructure.api.ApiService;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class ApiServiceFactory implements i<ApiService> {

  /**
   * get() throws NullPointerException on every call and never yields an ApiService.
   */
  @Override
  public final ApiService get() {
    throw null;
  }
}
