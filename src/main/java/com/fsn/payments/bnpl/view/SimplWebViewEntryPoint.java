/*
 * Hilt entry point installed in ActivityComponent, exposing a no-argument inject() method for
 * activity-scoped injection.
 */
package com.fsn.payments.bnpl.view;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SimplWebViewEntryPoint.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SimplWebViewEntryPoint {
  void inject();
}
