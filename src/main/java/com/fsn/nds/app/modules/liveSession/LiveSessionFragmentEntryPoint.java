/*
 * Entry point that BaseHiltFragment casts its component to in order to inject the live session
 * fragment.
 */
package com.fsn.nds.app.modules.liveSession;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = LiveSessionWebFragment.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface LiveSessionFragmentEntryPoint {

  void injectLiveSessionFragment();
}
