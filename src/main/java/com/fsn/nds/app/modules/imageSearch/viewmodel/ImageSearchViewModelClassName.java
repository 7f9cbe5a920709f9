/*
 * Dagger Factory whose get returns the fully qualified class name of ImageSearchViewModel as a
 * constant String, the same on every call.
 */
package com.fsn.nds.app.modules.imageSearch.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ImageSearchViewModelClassName implements Factory<String> {

  @Override
  public final String get() {
    return "com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel";
  }
}
