/*
 * Hilt entry point that HiltPaymentMethodsFragment casts its component to for one-time injection.
 */
package com.fsn.payments.main.fragment;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaymentFragmentInjector {
  void injectPaymentFragment();
}
