/*
 * Row holder for a product card. The constructor keeps the binding and the text callback in public
 * fields and attaches the product action listener to the card.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget;
import com.fsn.nds.databinding.ProductCardContainerBindingBase;

public final class ActionButtonViewHolder extends RecyclerView.ViewHolder {

    public final ProductCardContainerBindingBase binding;
    public final ActionButtonWidget.TextCallback buttonListener;

    public ActionButtonViewHolder(ProductCardContainerBindingBase binding, ProductActionListener listener, ActionButtonWidget.TextCallback buttonListener) {
        super(binding.getRoot());
        this.binding = binding;
        // The listener is set only at construction, so every reuse of this holder keeps the same
        // listener.
        binding.productCard.setActionListener(listener);
        this.buttonListener = buttonListener;
    }

}
