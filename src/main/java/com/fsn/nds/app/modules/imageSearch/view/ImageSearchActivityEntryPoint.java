package com.fsn.nds.app.modules.imageSearch.view;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ImageSearchActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ImageSearchActivityEntryPoint {

  /**
   * injectImageSearchActivity() takes no parameters, so the activity instance is not passed through it.
   */
  void injectImageSearchActivity();
}
