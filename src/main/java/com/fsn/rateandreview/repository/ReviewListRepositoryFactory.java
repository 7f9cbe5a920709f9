/*
 * Dagger factory that turns a ReviewImagesApi provider into ReviewImageRepository instances. It
 * asks the provider for the API only when get() is called, not at construction.
 */
package com.fsn.rateandreview.repository;

import com.fsn.rateandreview.remote.ReviewImagesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewListRepositoryFactory implements Factory<ReviewImageRepository> {
  public final Provider<ReviewImagesApi> apiProvider;

  public ReviewListRepositoryFactory(Provider<ReviewImagesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final ReviewImageRepository get() {
    // Builds a new repository on every call, with no caching in this class.
    return new ReviewImageRepository(apiProvider.get());
  }
}
