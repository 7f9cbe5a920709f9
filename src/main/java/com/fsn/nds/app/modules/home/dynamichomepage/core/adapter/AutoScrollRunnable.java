package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import com.fsn.nds.AppUtils;

public final class AutoScrollRunnable implements Runnable {
    public final V2MultiComponentRecyclerViewAdapter owner;
    public final V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder holder;

    public AutoScrollRunnable(V2MultiComponentRecyclerViewAdapter owner,
                              V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        final V2MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder vh = holder;
        // Each step scrolls 85% of the screen width, for example 918 px at 1080 px.
        final int i = (int) (0.85 * AppUtils.screenWidth);

        vh.recyclerView.smoothScrollBy(i, 0);

        // This reposts itself on its own holder every 4 seconds. The loop runs until it is
        // removed from the view.
        vh.recyclerView.postDelayed(this, 4000L);
    }
}
