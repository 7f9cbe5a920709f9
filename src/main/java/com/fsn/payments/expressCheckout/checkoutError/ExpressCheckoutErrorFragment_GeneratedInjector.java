/*
 * Entry point that the fragment component implements, through which
 * Hilt_ExpressCheckoutErrorFragment injects the error screen once on attach.
 */
package com.fsn.payments.expressCheckout.checkoutError;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ExpressCheckoutErrorFragment_GeneratedInjector {
  void injectExpressCheckoutErrorFragment(
      ExpressCheckoutErrorFragment expressCheckoutErrorFragment);
}
