/*
 * Forces a fresh layout pass on every scroll callback by asking the wrapped linear layout manager
 * to relayout, after the base handling has run.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutRequestScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;

    public LayoutRequestScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        layoutManager.requestLayout();
    }
}
