package com.fsn.rateandreview.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.o;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds a new RateAndReviewViewModelFactory on every get(), using the provider's current map.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelMapFactory implements Factory<RateAndReviewViewModelFactory> {
  public final Provider<Map> mapProvider;

  /**
   * o has to implement Provider<Map> to fit the field.
   */
  public ViewModelMapFactory(o mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public final RateAndReviewViewModelFactory get() {
    return new RateAndReviewViewModelFactory(mapProvider.get());
  }
}
