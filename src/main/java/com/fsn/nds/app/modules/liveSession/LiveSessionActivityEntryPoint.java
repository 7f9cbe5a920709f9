package com.fsn.nds.app.modules.liveSession;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = LiveSessionContainerActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface LiveSessionActivityEntryPoint {

  /**
   * injectLiveSessionActivity() takes no parameters, so the activity instance is not passed through it.
   */
  void injectLiveSessionActivity();
}
