package com.fsn.nds.app.modules.liveSession;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = LiveSessionContainerActivity.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface LiveSessionActivityEntryPoint {

  /**
   * inject() takes no parameters, so the activity instance is not passed through it.
   */
  void inject();
}
