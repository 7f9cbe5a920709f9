/*
 * Holds a two-text layout as a WidgetSubAdapter row; the qualified super call ties the holder to
 * that adapter instance.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.databinding.TwoTextBindingBase;

public final class ComponentItemViewHolder extends WidgetSubAdapter.ComponentViewHolder {
    public final WidgetSubAdapter adapter;
    public final TwoTextBindingBase binding;

    public ComponentItemViewHolder(WidgetSubAdapter widgetSubAdapter, TwoTextBindingBase twoTextBindingBase) {
        widgetSubAdapter.super(twoTextBindingBase.getRoot());
        this.adapter = widgetSubAdapter;
        this.binding = twoTextBindingBase;
    }
}
