/*
 * LinearLayout base that injects itself during construction. It lazily makes a
 * ViewComponentManager for this view, casts the resulting component to
 * PaymentMethodWidgetEntryPoint and calls inject2. Unlike the activity base, manager creation here
 * takes no lock.
 */
package com.fsn.payments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltCustomLinearLayout extends LinearLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // injected starts false, so this branch runs once per instance, inside the constructor.
        if (!injected) {
            injected = true;
            ((PaymentMethodWidgetEntryPoint) generatedComponent()).inject2();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
