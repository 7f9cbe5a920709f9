package com.fsn.nds.app.modules.orders.v3.presentation;

/**
 * Hilt modules for the Order Confirmation screen.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = RevampOrderConfirmationActivity.class)
public final class OrderConfirmationHiltModules {

  /**
   * The outer class only groups the two module classes below.
   */
  private OrderConfirmationHiltModules() {
    // Private constructor to prevent instantiation
  }

  @dagger.h
  @dagger.hilt.e
  public static final class ViewModelModule {

    private ViewModelModule() {
      // Private constructor to prevent instantiation
    }
  }

  /**
   * Abstract with a private constructor, so it is never instantiated.
   */
  @dagger.h
  @dagger.hilt.e
  public abstract static class RepositoryModule {

    private RepositoryModule() {
      // Private constructor to prevent instantiation
    }
  }
}
