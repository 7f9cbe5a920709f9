/*
 * Keeps the binding of a full-width attribute row, whose title and subtitle AttributeGridAdapter
 * fills with the label and the HTML value.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.TwoTextBinding;

public final  class SingleColumnAttributeViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextBinding binding;

    public SingleColumnAttributeViewHolder(@NonNull TwoTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
