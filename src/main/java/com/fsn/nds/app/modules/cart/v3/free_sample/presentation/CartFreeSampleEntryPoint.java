/*
 * Hilt entry point installed in the activity component and tied to CartFreeSampleActivity. It
 * declares injectCartFreeSample.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CartFreeSampleActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CartFreeSampleEntryPoint {

  void injectCartFreeSample();
}
