/*
 * Entry point that the fragment component implements, so Hilt_ExpressCheckoutBottomSheet can cast
 * its component to it and inject the sheet's fields.
 */
package com.fsn.payments.expressCheckout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Lets the fragment component inject ExpressCheckoutBottomSheet. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExpressCheckoutBottomSheet_GeneratedInjector {
  /**
   * Called from inject on the first attach only.
   */
  void injectExpressCheckoutBottomSheet(ExpressCheckoutBottomSheet expressCheckoutBottomSheet);
}
