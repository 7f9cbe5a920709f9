/*
 * Dagger Factory for ImageSearchViewModel, carrying the DaggerGenerated, ScopeMetadata and
 * QualifierMetadata markers, with get as its provision point.
 */
package com.fsn.nds.app.modules.imageSearch.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ImageSearchViewModelFactory implements Factory<ImageSearchViewModel> {

  @Override
  public final ImageSearchViewModel get() {
    throw null;
  }
}
