package com.fsn.nds.app.modules.liveSession;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface LiveSessionFragmentEntryPoint {

  /**
   * Called from both onAttach overloads; the injected flag limits it to one call per fragment.
   */
  void inject();
}
