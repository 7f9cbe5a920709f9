package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only code in this package can call this constructor.
     */
    protected EmptyViewHolder() {
        super(null);
    }

}
