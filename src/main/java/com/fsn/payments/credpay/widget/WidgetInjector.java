package com.fsn.payments.credpay.widget;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface WidgetInjector {
    void inject();
}
