package com.fsn.payments.bnpl.view;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface SimplWebViewEntryPoint {
  void inject();
}
