/*
 * Dagger factory that builds a ReviewRepository from three providers: the rating API, the like API
 * and SharedPreferences. The providers are stored at construction and queried only inside get(),
 * so each call takes fresh values from them.
 */
package com.fsn.rateandreview.repository;

import android.content.SharedPreferences;

import com.fsn.rateandreview.di.SharedPreferencesProvider;
import com.fsn.rateandreview.remote.RatingApi;
import com.fsn.rateandreview.remote.api.LikeApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewRepositoryFactory implements Factory<ReviewRepository> {
  public final Provider<RatingApi> remoteProvider;

  public final Provider<LikeApi> apiProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  /**
   * The preferences argument is the concrete SharedPreferencesProvider, stored under its
   * Provider<SharedPreferences> type.
   */
  public ReviewRepositoryFactory(Provider<RatingApi> remoteProvider,
      Provider<LikeApi> apiProvider, SharedPreferencesProvider preferencesProvider) {
    this.remoteProvider = remoteProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final ReviewRepository get() {
    // Each call builds a new repository, and nothing is cached here.
    return new ReviewRepository(remoteProvider.get(), apiProvider.get(), preferencesProvider.get());
  }
}
