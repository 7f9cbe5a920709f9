/*
 * Neither the outer holder nor its two nested classes, BindsModule and ProvidesModule, can be
 * instantiated from outside this file, because each has only a private constructor.
 */
package com.fsn.nds.app.modules.imageSearch.viewmodel;

import dagger.h;

/**
 * Holder of the Hilt modules for {@link ImageSearchViewModel}.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ImageSearchViewModel.class)
public final class ImageSearchViewModelModule {
  private ImageSearchViewModelModule() {
  }

  @h
  @dagger.hilt.e
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @h
  @dagger.hilt.e
  public static final class ProvidesModule {
    private ProvidesModule() {
    }
  }
}
