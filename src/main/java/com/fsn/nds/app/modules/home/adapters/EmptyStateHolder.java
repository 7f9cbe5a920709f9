/*
 * Abstract base for RecyclerView holders that hand their item view straight to ViewHolder and
 * share LAYOUT_ID 0.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID = 0;

    protected EmptyStateHolder(View itemView) {
        super(itemView);
    }
}
