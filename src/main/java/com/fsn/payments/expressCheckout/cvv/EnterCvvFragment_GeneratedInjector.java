package com.fsn.payments.expressCheckout.cvv;

import dagger.hilt.codegen.a_2;
import dagger.hilt.e;

@a_2
@e
@dagger.hilt.internal.e
public interface EnterCvvFragment_GeneratedInjector {
  void injectEnterCvvFragment(EnterCvvFragment unsafeCastContext);
}
