/*
 * Dagger Factory for ImageSearchRepository in the repository package, with the DaggerGenerated,
 * ScopeMetadata and QualifierMetadata markers and get as its provision point.
 */
package com.fsn.nds.app.modules.imageSearch.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ImageSearchRepositoryFactory implements Factory<ImageSearchRepository> {

  @Override
  public final ImageSearchRepository get() {
    throw null;
  }
}
