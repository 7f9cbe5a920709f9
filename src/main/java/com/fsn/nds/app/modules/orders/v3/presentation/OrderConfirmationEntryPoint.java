package com.fsn.nds.app.modules.orders.v3.presentation;

/**
 * Declares one inject() method with no arguments and no result.
 */
@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface OrderConfirmationEntryPoint {
  void inject();
}
