package com.fsn.nds.app.modules.liveSession;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface LiveSessionActivityEntryPoint {

  /**
   * inject() takes no parameters, so the activity instance is not passed through it.
   */
  void inject();
}
