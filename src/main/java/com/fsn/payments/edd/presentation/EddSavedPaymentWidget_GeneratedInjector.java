/*
 * Entry point in ViewComponent that Hilt_EddSavedPaymentWidget casts its component to, so it can
 * inject the widget's fields.
 */
package com.fsn.payments.edd.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface EddSavedPaymentWidget_GeneratedInjector {
  void injectEddSavedPaymentWidget(EddSavedPaymentWidget eddSavedPaymentWidget);
}
