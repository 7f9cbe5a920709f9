/*
 * Shows a list of option strings, giving the entry equal to selectedOption the selected background
 * and every other entry the normal one. OptionsPicker writes options, selectedOption, listener and
 * both background resources straight into the public fields and calls notifyDataSetChanged. The
 * inflater is created lazily from the first parent it sees and reused after that.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPickerListener;
import com.fsn.nds.databinding.SingleTextBinding4;

import java.util.List;
import java.util.Objects;

public final class OptionsAdapter2 extends RecyclerView.Adapter<OptionViewHolder> {
    public int backgroundRes;
    public LayoutInflater inflater;
    public List<String> options;
    public OptionPickerListener listener;
    public String selectedOption;
    public int selectedBackgroundRes;

    @NonNull
    @Override
    public final OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is cached from the first parent's context, and later parents reuse it.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        SingleTextBinding4 binding = DataBindingUtil.inflate(
                inflater, R.layout.cart_v3_layout_option_picker_item, parent, false,
                DataBindingUtil.getDefaultComponent()
        );
        return new OptionViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        String item = options.get(position);
        // Objects.equals doesn't throw on null, and a null selectedOption matches only a null
        // item. For example, with the selection "M" only the row reading "M" gets the selected
        // background.
        boolean isColorSelected = Objects.equals(item, selectedOption);
        if (isColorSelected) {
            holder.binding.textView.setBackgroundResource(holder.adapter.selectedBackgroundRes);
        } else {
            holder.binding.textView.setBackgroundResource(holder.adapter.backgroundRes);
        }
        holder.binding.textView.setText(item);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setOptions has run.
        return options == null ? 0 : options.size();
    }

    /**
     * Default backgrounds, which OptionsPicker's two setters can replace.
     */
    public OptionsAdapter2() {
        backgroundRes = R.drawable.ic_v3_surface_oval;
        selectedBackgroundRes = R.drawable.ic_v3_white_oval_border_black;
    }
}
