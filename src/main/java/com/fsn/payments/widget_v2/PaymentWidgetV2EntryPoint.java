/*
 * Hilt entry point on the view component, with one no-argument inject method.
 */
package com.fsn.payments.widget_v2;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PaymentWidgetV2EntryPoint {
    void inject();
}
