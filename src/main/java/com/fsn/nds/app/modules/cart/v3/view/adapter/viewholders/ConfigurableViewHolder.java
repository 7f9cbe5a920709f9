package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.CartCouponsBinding;

import kotlin.jvm.functions.Function1;

/**
 * Holds the section's configuration, fixed at construction and never changed. Nothing is applied
 * to the binding here.
 */
public final class ConfigurableViewHolder extends RecyclerView.ViewHolder {

    public final CartCouponsBinding binding;
    public final SelectionListener selectionListener;
    public final boolean isCollapsible;
    public final CartSectionListener config;
    public final boolean isExpanded;
    public final Function1 callback;
    public final boolean isEnabled;

    public ConfigurableViewHolder(CartCouponsBinding binding, SelectionListener selectionListener, CartSectionListener config, boolean isCollapsible, boolean isExpanded, Function1 callback, boolean isEnabled) {
        super(binding.getRoot());
        this.binding = binding;
        this.selectionListener = selectionListener;
        this.isCollapsible = isCollapsible;
        this.config = config;
        this.isExpanded = isExpanded;
        this.callback = callback;
        this.isEnabled = isEnabled;
    }

    /**
     * Receives the position of a selected entry.
     */
    public interface SelectionListener {
        void onSelect(int position);
    }

}
