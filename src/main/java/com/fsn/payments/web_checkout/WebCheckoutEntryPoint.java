package com.fsn.payments.web_checkout;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface WebCheckoutEntryPoint {
    void inject();
}
