/*
 * Holder for an action-item row of WidgetSubAdapter whose button click is handled by
 * WidgetClickListener.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.databinding.ActionItemBinding;

public final class ButtonItemViewHolder extends WidgetSubAdapter.ComponentViewHolder {
    public final WidgetSubAdapter adapter;
    public final ActionItemBinding binding;

    public ButtonItemViewHolder(WidgetSubAdapter widgetSubAdapter, ActionItemBinding actionItemBinding) {
        widgetSubAdapter.super(actionItemBinding.getRoot());
        this.adapter = widgetSubAdapter;
        this.binding = actionItemBinding;
        // Type 3 opens the adapter's empty-state deeplink through exploreConfig, but only when
        // both are set and the link is non-empty.
        actionItemBinding.actionButton.setOnClickListener(new WidgetClickListener(this, 3));
    }
}
