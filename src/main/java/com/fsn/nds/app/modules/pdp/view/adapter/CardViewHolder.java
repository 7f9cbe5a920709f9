/*
 * Holds a section shown as a card and sends taps on its frame container to a ClickActionListener.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.databinding.ContainerListBaseBinding;

public final  class CardViewHolder extends RecyclerView.ViewHolder {
    public PdpSection item;
    public static final int DEFAULT_INDEX = 0;
    public final ContainerListBaseBinding binding;
    public final PdpSectionAdapter listener;

    public CardViewHolder(@NonNull PdpSectionAdapter listener, @NonNull ContainerListBaseBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        // The listener receives the code 10, this holder and the binding itself, and is attached
        // to the frame container alone.
        ClickActionListener clickListener = new ClickActionListener(10, this, binding);

        binding.frameContainer.setOnClickListener(clickListener);
    }
}
