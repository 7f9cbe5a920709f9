/*
 * Hilt entry point in the fragment component for field injection into
 * ExpressCheckoutDelayFragment. Hilt_ExpressCheckoutDelayFragment.inject casts the component to
 * this type.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ExpressCheckoutDelayFragment_GeneratedInjector {
  void injectExpressCheckoutDelayFragment(
      ExpressCheckoutDelayFragment expressCheckoutDelayFragment);
}
