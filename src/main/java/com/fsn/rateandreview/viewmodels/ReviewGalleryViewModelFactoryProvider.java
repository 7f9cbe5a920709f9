/*
 * Dagger factory that builds a ReviewGalleryViewModelFactory from the map its provider supplies.
 */
package com.fsn.rateandreview.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewGalleryViewModelFactoryProvider implements Factory<ReviewGalleryViewModelFactory> {
  /**
   * Raw Map type; the map is fetched from the provider on each get(), not at construction.
   */
  public final Provider<Map> mapProvider;

  /**
   * The map provider's value maps each view model class to its provider.
   */
  public ReviewGalleryViewModelFactoryProvider(Provider mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public final ReviewGalleryViewModelFactory get() {
    // Each call makes a new ReviewGalleryViewModelFactory.
    return new ReviewGalleryViewModelFactory(mapProvider.get());
  }
}
