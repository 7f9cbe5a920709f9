/*
 * Dagger factory that produces a ReviewViewModel, passing in a ReviewRepository from
 * ReviewRepositoryFactory. This links the rating, like and preferences providers through the
 * repository to the view model.
 */
package com.fsn.rateandreview.viewmodels;

import com.fsn.rateandreview.repository.ReviewRepository;
import com.fsn.rateandreview.repository.ReviewRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewViewModelFactory implements Factory<ReviewViewModel> {
  public final Provider<ReviewRepository> repositoryProvider;

  /**
   * Takes the concrete repository factory but stores it as a plain Provider, so each get() creates
   * a new repository along with the view model.
   */
  public ReviewViewModelFactory(ReviewRepositoryFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final ReviewViewModel get() {
    return new ReviewViewModel(repositoryProvider.get());
  }
}
