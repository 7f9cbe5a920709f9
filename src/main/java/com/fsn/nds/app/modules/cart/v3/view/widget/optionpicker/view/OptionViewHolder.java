/*
 * Holds one option row: its binding and the adapter whose background resources it uses. Taps on
 * the row's text view go to a ViewClickListener built with this holder and code 6.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.databinding.SingleTextBinding4;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter doesn't override getItemViewType, so every row has the default type 0.
     */
    public static final int VIEW_TYPE = 0;
    /**
     * onBindViewHolder reads the normal and selected background resources through this reference.
     */
    public final OptionsAdapter2 adapter;
    public final SingleTextBinding4 binding;

    public OptionViewHolder(OptionsAdapter2 optionsAdapter, @NonNull SingleTextBinding4 singleTextBinding) {
        super(singleTextBinding.getRoot());
        this.adapter = optionsAdapter;
        this.binding = singleTextBinding;
        ViewClickListener viewClickListener = new ViewClickListener(this, 6);
        singleTextBinding.textView.setOnClickListener(viewClickListener);
    }
}
