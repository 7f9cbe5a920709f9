/*
 * Wraps a list row view that needs no lookups or binding, so its layout is shown just as inflated.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
