/*
 * Hilt entry point generated for the payment methods fragment. It is installed in the activity
 * component, not the fragment component.
 */
package com.fsn.payments.main.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentMethodsFragment.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentMethodsEntryPoint {
  void inject();
}
