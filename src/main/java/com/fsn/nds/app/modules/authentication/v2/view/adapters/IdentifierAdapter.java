/*
 * Shows a list of KeyValueItem entries as radio buttons, checking the row whose item equals
 * selectedItem. Each row is a RadioItemViewHolder that reports taps to host. The adapter never
 * changes selectedItem or items itself, so the caller sets them and then triggers a rebind.
 */
package com.fsn.nds.app.modules.authentication.v2.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.VerifyIdentifierCallback;
import com.fsn.nds.app.utils.ItemEventListener;

import java.util.List;

public final class IdentifierAdapter extends RecyclerView.Adapter {
    public final ItemEventListener host;
    /**
     * Compared with equals against every row on bind; null leaves all rows unchecked.
     */
    public KeyValueItem selectedItem = null;
    /**
     * Raw list whose entries are cast to KeyValueItem on bind; getItemCount treats null as an
     * empty list.
     */
    public List items;
    public IdentifierAdapter(final VerifyIdentifierCallback host) {
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The parent supplies only the context; the row is not attached here because RecyclerView
        // attaches rows itself.
        return new RadioItemViewHolder(this, inflateLayout(parent, R.layout.layout_identifier_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RadioItemViewHolder viewHolder = (RadioItemViewHolder) holder;
        KeyValueItem item = (KeyValueItem) items.get(position);
        viewHolder.radioButton.setText(item.getValue());
        boolean isSelected = item.equals(selectedItem);
        viewHolder.radioButton.setChecked(isSelected);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private static View inflateLayout(final ViewGroup parent, final int id, final ViewGroup attachToRoot, final boolean attachToRootFlag) {
        return LayoutInflater.from(parent.getContext()).inflate(id, attachToRoot, attachToRootFlag);
    }
}
