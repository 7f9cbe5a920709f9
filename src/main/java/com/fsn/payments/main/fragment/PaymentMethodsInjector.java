/*
 * Hilt entry point used by HiltBaseFragment.inject() to inject the fragment once.
 */
package com.fsn.payments.main.fragment;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaymentMethodsInjector {
  void injectPaymentMethods();
}
