/*
 * Dagger Factory for ApiService, carrying the DaggerGenerated, ScopeMetadata and QualifierMetadata
 * markers, with get as its single provision point.
 */
package com.fsn.nds.app.modules.imageSearch.di;

import com.fsn.nds.infrastructure.api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ApiServiceFactory implements Factory<ApiService> {

  @Override
  public final ApiService get() {
    throw null;
  }
}
