/*
 * Dagger-generated Factory of a String that returns the fully qualified class name of
 * OrderConfirmationViewModel as a constant key.
 */
package com.fsn.nds.app.modules.orders.v3.presentation;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
public final class OrderConfirmationViewModelKeyProvider implements dagger.internal.Factory<String> {
  @Override
  public final String get() {
    return "com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel";
  }
}
