package com.fsn.payments.edd.presentation;

import dagger.hilt.codegen.a_2;
import dagger.hilt.e;

/**
 * Hilt_EddSavedPaymentWidget.inject casts its component to this type; a component without it fails
 * that cast.
 */
@a_2
@e
@dagger.hilt.internal.e
public interface EddSavedPaymentWidget_GeneratedInjector {
  void injectEddSavedPaymentWidget(EddSavedPaymentWidget eddSavedPaymentWidget);
}
