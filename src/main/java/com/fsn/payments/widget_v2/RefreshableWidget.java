/*
 * Hilt entry point in the view component exposing one refresh method.
 */
package com.fsn.payments.widget_v2;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ViewComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RefreshableWidget {

    void refresh();
}
