package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BlankViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only code in this package can call this constructor. RecyclerView.ViewHolder needs the row's
     * view, so it is handed in.
     */
    protected BlankViewHolder(View itemView) {
        super(itemView);
    }

}
