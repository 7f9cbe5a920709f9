/*
 * Groups two nested module holders for CartFreeSampleActivity. Every class here has a private
 * constructor, so none can be instantiated from outside.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CartFreeSampleActivity.class)
public final class CartFreeSampleHiltModules {
  private CartFreeSampleHiltModules() {
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class ViewModelModule {
    private ViewModelModule() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public static final class ActivityBindingModule {
    private ActivityBindingModule() {
    }
  }
}
