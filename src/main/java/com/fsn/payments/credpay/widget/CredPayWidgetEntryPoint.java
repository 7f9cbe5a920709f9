/*
 * Hilt entry point installed in the view component, whose single inject method takes no argument
 * and returns nothing.
 */
package com.fsn.payments.credpay.widget;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CredPayWidgetEntryPoint {
    void inject();
}
