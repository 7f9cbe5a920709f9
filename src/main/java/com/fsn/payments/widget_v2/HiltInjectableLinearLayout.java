/*
 * LinearLayout base that asks Hilt to inject the view from each of its constructors. Each
 * constructor checks the injected flag, sets it, then casts the generated component to
 * WidgetV2Injector and calls inject. The component comes from a ViewComponentManager that is
 * created once on first use.
 */
package com.fsn.payments.widget_v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltInjectableLinearLayout extends LinearLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, then shared by later calls.
     */
    public ViewComponentManager componentManager;
    /**
     * Set before inject runs, so injection happens at most once per instance.
     */
    public boolean injected;

    public HiltInjectableLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        if (!this.injected) {
            this.injected = true;
            // The generated component has to implement WidgetV2Injector, or this cast throws.
            WidgetV2Injector injector = (WidgetV2Injector) generatedComponent();
            injector.inject();
        }
    }

    public HiltInjectableLinearLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        if (!this.injected) {
            this.injected = true;
            WidgetV2Injector injector = (WidgetV2Injector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazy creation lets either constructor path and later lookups share one manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
