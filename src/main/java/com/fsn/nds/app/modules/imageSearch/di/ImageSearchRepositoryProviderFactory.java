package com.fsn.nds.app.modules.imageSearch.di;

import com.fsn.nds.app.modules.imageSearch.repository.ImageSearchRepository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class ImageSearchRepositoryProviderFactory implements i<ImageSearchRepository> {

  /**
   * get() throws NullPointerException on every call; no ImageSearchRepository is returned.
   */
  @Override
  public final ImageSearchRepository get() {
    throw null;
  }
}
