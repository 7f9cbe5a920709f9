package com.fsn.nds.app.modules.cart.v3.view.activity;

/**
 * Hilt annotations mark this interface for generated injection code.
 */
@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface CartEntryPoint {
    void inject();
}
