/*
 * Holds a section row built from an icon-label-value binding, and hands taps on its icon and on
 * its title to one ActionClickListener.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.databinding.IconLabelValueBinding;

public final  class ActionViewHolder extends RecyclerView.ViewHolder {
    public PdpSection item;
    public final IconLabelValueBinding binding;
    public final PdpSectionAdapter listener;

    public ActionViewHolder(@NonNull PdpSectionAdapter listener, @NonNull IconLabelValueBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        // A single listener, given this holder and the code 20, serves both views, so tapping
        // either one is handled the same way.
        ActionClickListener clickListener = new ActionClickListener(this, 20);

        binding.iconView.setOnClickListener(clickListener);
        binding.titleText.setOnClickListener(clickListener);
    }
}
