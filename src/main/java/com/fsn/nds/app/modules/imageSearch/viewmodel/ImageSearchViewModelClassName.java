package com.fsn.nds.app.modules.imageSearch.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class ImageSearchViewModelClassName implements i<String> {

  @Override
  public final String get() {
    // Must equal ImageSearchViewModel's fully qualified name; renaming or moving that class breaks
    // the match.
    return "com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel";
  }
}
