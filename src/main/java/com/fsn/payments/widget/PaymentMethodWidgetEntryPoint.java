package com.fsn.payments.widget;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface PaymentMethodWidgetEntryPoint {
    void inject2();
}
