/*
 * RecyclerView adapter for order summary rows. onCreateViewHolder inflates list_item_order_summary
 * and wraps it in a CartSummaryViewHolder that holds this adapter. getItemCount reports zero, so
 * RecyclerView never requests a row to bind.
 */
package com.fsn.nds.app.modules.cart.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class CartSummaryAdapter extends RecyclerView.Adapter {

    public interface CartSummaryAdapterListener {}

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself, but passing the
        // parent still lets the layout's root params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_summary, parent, false);
        return new CartSummaryViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartSummaryViewHolder viewHolder = (CartSummaryViewHolder) holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
