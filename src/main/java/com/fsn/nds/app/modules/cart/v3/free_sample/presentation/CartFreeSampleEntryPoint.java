package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface CartFreeSampleEntryPoint {

  void inject();
}
