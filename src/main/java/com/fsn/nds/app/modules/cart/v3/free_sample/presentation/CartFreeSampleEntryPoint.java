package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CartFreeSampleActivity.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface CartFreeSampleEntryPoint {

  void inject();
}
