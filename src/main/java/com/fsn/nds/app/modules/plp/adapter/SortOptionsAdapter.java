/*
 * Shows each sort option from SortOption.values() as a radio row. The row equal to selectedOption
 * is checked and uses the medium subtitle style. A tap reaches the caller through the listener
 * field, which the view holder reads.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.SortOption;

import java.util.ArrayList;

public final class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionViewHolder> {

    /**
     * Read once when the adapter is built: the built-in orders first, then any remote-config
     * options.
     */
    public final ArrayList<SortOption> options = SortOption.values();

    public final SortOption selectedOption;

    public OnSortOptionSelectedListener listener;

    public SortOptionsAdapter(SortOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    @NonNull
    @Override
    public final SortOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_sort, parent, false);
        return new SortOptionViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull SortOptionViewHolder holder, int position) {
        SortOption option = options.get(position);
        holder.radioButton.setText(option.getDisplayName());

        // The equals(SortOption) overload compares server values ignoring case. A remote option
        // sharing a built-in's server value is checked too, and a null selectedOption leaves every
        // row unchecked.
        if (option.equals(selectedOption)) {
            // Both branches set the style and the check state, so a recycled row never keeps an
            // earlier row's look.
            holder.radioButton.setTextAppearance(holder.radioButton.getContext(), R.style.App_subtitleMedium);
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setTextAppearance(holder.radioButton.getContext(), R.style.App_bodyMedium);
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public final int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public interface OnSortOptionSelectedListener {
        void onOptionSelected(SortOption selectedOption);
    }
}
