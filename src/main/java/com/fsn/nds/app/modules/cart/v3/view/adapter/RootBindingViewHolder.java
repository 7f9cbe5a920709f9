/*
 * Row holder that keeps only the root view of a CartRootItemBinding, with no binding field or
 * state.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.CartRootItemBinding;

public final class RootBindingViewHolder extends RecyclerView.ViewHolder {

    public RootBindingViewHolder(CartRootItemBinding binding) {
        super(binding.getRoot());
    }

}
