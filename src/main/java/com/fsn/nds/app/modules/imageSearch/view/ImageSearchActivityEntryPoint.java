package com.fsn.nds.app.modules.imageSearch.view;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface ImageSearchActivityEntryPoint {

  /**
   * inject() takes no parameters, so the activity instance is not passed through it.
   */
  void inject();
}
