/*
 * Hilt entry point in the view component whose single method injects the payment widget base.
 */
package com.fsn.payments.widget;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaymentMethodWidgetEntryPoint {
    void inject2();
}
