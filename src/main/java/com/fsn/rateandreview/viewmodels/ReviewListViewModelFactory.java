/*
 * Dagger factory that produces a ReviewImageViewModel, passing in a ReviewImageRepository from
 * ReviewListRepositoryFactory. Together with that factory it forms the chain from API provider to
 * repository to view model.
 */
package com.fsn.rateandreview.viewmodels;

import com.fsn.rateandreview.repository.ReviewImageRepository;
import com.fsn.rateandreview.repository.ReviewListRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewListViewModelFactory implements Factory<ReviewImageViewModel> {
  public final Provider<ReviewImageRepository> repositoryProvider;

  /**
   * Takes the concrete repository factory but stores it as a plain Provider, so each get() creates
   * a new repository as well as a new view model.
   */
  public ReviewListViewModelFactory(ReviewListRepositoryFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final ReviewImageViewModel get() {
    return new ReviewImageViewModel(repositoryProvider.get());
  }
}
