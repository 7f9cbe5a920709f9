package com.fsn.payments.main.fragment;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface PaymentFragmentInjector {
  /**
   * HiltPaymentMethodsFragment.inject() casts its component to this type and calls this once.
   */
  void injectFragment();
}
