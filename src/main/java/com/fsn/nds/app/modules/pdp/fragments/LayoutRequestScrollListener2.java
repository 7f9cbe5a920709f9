/*
 * Asks a LinearLayoutManager for a fresh layout pass on every scroll callback of the RecyclerView
 * it is added to.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutRequestScrollListener2 extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This runs for each scroll delta, so layout is requested many times during one scroll,
        // not once per gesture.
        this.layoutManager.requestLayout();
    }

    public LayoutRequestScrollListener2(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }
}
