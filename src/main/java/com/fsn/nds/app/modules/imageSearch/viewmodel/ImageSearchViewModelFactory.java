package com.fsn.nds.app.modules.imageSearch.viewmodel;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class ImageSearchViewModelFactory implements i<ImageSearchViewModel> {

  /**
   * get() throws NullPointerException on every call and never yields a view model.
   */
  @Override
  public final ImageSearchViewModel get() {
    throw null;
  }
}
