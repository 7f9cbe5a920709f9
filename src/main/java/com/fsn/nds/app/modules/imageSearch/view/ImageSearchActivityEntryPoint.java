package com.fsn.nds.app.modules.imageSearch.view;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ImageSearchActivity.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface ImageSearchActivityEntryPoint {

  /**
   * inject() takes no parameters, so the activity instance is not passed through it.
   */
  void inject();
}
