/*
 * Keeps the inflated attribute row binding so AttributeAdapter can set its label, value and
 * divider on each bind.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.BaseLabelBinding;

public final class AttributeViewHolder extends RecyclerView.ViewHolder {
    public final BaseLabelBinding binding;

    public AttributeViewHolder(@NonNull BaseLabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
