/*
 * Holds one identifier row's radio button and forwards each tap to the adapter's host, passing the
 * row position and that row's item.
 */
package com.fsn.nds.app.modules.authentication.v2.view.adapters;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class RadioItemViewHolder extends RecyclerView.ViewHolder {
    public final IdentifierAdapter adapter;
    public final CompoundButton radioButton;

    public RadioItemViewHolder(final IdentifierAdapter adapter, @NonNull final View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.radioButton = itemView.findViewById(R.id.rbItem);
        this.radioButton.setOnClickListener(v -> {
            // Read at tap time, so a moved row reports its current index; NO_POSITION, as for a
            // removed row, skips the callback.
            final int position = getBindingAdapterPosition();
            if (adapter.items != null && position != RecyclerView.NO_POSITION) adapter.host.onEvent(position, adapter.items.get(position));
        });
    }

}
