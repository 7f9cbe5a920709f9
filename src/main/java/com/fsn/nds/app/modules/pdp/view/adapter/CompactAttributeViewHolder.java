/*
 * Keeps the binding of a half-width attribute cell so AttributeGridAdapter can set its key, its
 * value and both dividers on each bind.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.databinding.DividerPairBinding;

public final class CompactAttributeViewHolder extends RecyclerView.ViewHolder {
    public final DividerPairBinding binding;

    public CompactAttributeViewHolder(@NonNull DividerPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
