/*
 * Dagger Factory for ImageSearchRepository in the di package, carrying the DaggerGenerated,
 * ScopeMetadata and QualifierMetadata markers, with get as its provision point.
 */
package com.fsn.nds.app.modules.imageSearch.di;

import com.fsn.nds.app.modules.imageSearch.repository.ImageSearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ImageSearchRepositoryProviderFactory implements Factory<ImageSearchRepository> {

  @Override
  public final ImageSearchRepository get() {
    throw null;
  }
}
