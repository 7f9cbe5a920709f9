package com.fsn.nds.app.modules.imageSearch.repository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class ImageSearchRepositoryFactory implements i<ImageSearchRepository> {

  /**
   * get() throws NullPointerException on every call and never returns a repository.
   */
  @Override
  public final ImageSearchRepository get() {
    throw null;
  }
}
