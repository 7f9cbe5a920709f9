/*
 * Hilt entry point on the view component that exposes the inject call.
 */
package com.fsn.payments.widget_v2;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface WidgetV2Injector {
    void inject();
}
