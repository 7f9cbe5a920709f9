package com.fsn.payments.expressCheckout.quickPay.presentation;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface ExpressCheckoutDelayFragment_GeneratedInjector {
  void injectExpressCheckoutDelayFragment(
      ExpressCheckoutDelayFragment expressCheckoutDelayFragment);
}
