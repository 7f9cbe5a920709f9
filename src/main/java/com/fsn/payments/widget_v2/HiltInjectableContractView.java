/*
 * The generated component comes from a ViewComponentManager created on first use and reused
 * afterwards. The constructor casts that component to RefreshableWidget, so the component has to
 * implement it or a ClassCastException is thrown during construction. Subclasses supply
 * setButtonValidity.
 */
package com.fsn.payments.widget_v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for binding-backed payment widgets (its one subclass is UpiPaymentWidget). It inflates with
 * UpiWidgetBindingInflater, then calls refresh once through the generated component.
 */
public abstract class HiltInjectableContractView<VB extends ViewBinding, ContractType> extends BasePaymentWidget<VB, ContractType> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, then reused for every later call.
     */
    public ViewComponentManager componentManager;
    /**
     * Set before refresh is called, so the constructor's refresh step runs at most once per
     * instance.
     */
    public boolean injected;

    @Override
    public abstract void setButtonValidity(boolean isValid);

    public HiltInjectableContractView(Context context, AttributeSet attr) {
        // The inflater is passed to the base class as a Function3 before the component lookup.
        super((kotlin.jvm.functions.Function3) UpiWidgetBindingInflater.INSTANCE, context, attr);
        if (!this.injected) {
            this.injected = true;
            RefreshableWidget injector = (RefreshableWidget) generatedComponent();
            injector.refresh();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily so that construction and any later lookup share one manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
