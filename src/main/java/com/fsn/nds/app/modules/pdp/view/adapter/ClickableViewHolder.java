/*
 * Holds a section shown as an image-and-text row, making its whole root layout one tap target.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.databinding.ImageTextBindingBase;

public final  class ClickableViewHolder extends RecyclerView.ViewHolder {
    public PdpSection item;
    public final ImageTextBindingBase binding;
    public final PdpSectionAdapter listener;

    public ClickableViewHolder(@NonNull PdpSectionAdapter listener, @NonNull ImageTextBindingBase binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        // Built with this holder and the code 21, where ActionViewHolder uses 20.
        ActionClickListener clickListener = new ActionClickListener(this, 21);

        binding.rootLayout.setOnClickListener(clickListener);
    }
}
