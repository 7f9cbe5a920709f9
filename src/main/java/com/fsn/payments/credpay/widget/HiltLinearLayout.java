/*
 * Base LinearLayout that pulls in its Hilt view dependencies while it is being constructed. Each
 * constructor calls generatedComponent, which lazily builds a ViewComponentManager for this view.
 * The constructor then casts the resulting component to WidgetInjector and calls inject, guarded
 * by the injected flag.
 */
package com.fsn.payments.credpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltLinearLayout extends LinearLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until generatedComponent first runs.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // injected starts false, so the first pass injects; the flag stops a second injection on
        // the same instance.
        if (!this.injected) {
            this.injected = true;
            ((WidgetInjector) generatedComponent()).inject();
        }
    }

    public HiltLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (!this.injected) {
            this.injected = true;
            ((WidgetInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Built on first use and then kept, so later calls go through the same manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
