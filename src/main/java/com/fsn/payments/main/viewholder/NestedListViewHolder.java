/*
 * Sets up a vertical inner list of saved payment methods inside one row of an outer list. The
 * constructor wires a new SavedPaymentMethodsAdapter and a linear layout manager to the row's
 * RecyclerView and exposes both as fields.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.main.adapter.SavedPaymentMethodsAdapter;

public final class NestedListViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public final RecyclerView nestedRecyclerView;
    public final SavedPaymentMethodsAdapter nestedAdapter;

    public NestedListViewHolder(@NonNull View itemView) {
        super(itemView);
        nestedRecyclerView = itemView.findViewById(AppResources.IdRes.recyclerViewPaymentMethods);
        // Each holder owns its own adapter instance, so recycled rows never share inner list data.
        nestedAdapter = new SavedPaymentMethodsAdapter(itemView.getContext());
        nestedRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        nestedRecyclerView.setAdapter(nestedAdapter);
    }
}
