package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.AppUtils;

/**
 * Scrolls the holder's list one step sideways, then re-posts itself on that list after 4000 ms.
 */
public final class RecyclerAutoScrollRunnable implements Runnable {
    public final WidgetSubAdapter adapter;
    public final WidgetSubAdapter.RecyclerViewComponentViewHolder holder;

    public RecyclerAutoScrollRunnable(WidgetSubAdapter widgetSubAdapter, WidgetSubAdapter.RecyclerViewComponentViewHolder recyclerViewComponentViewHolder) {
        this.adapter = widgetSubAdapter;
        this.holder = recyclerViewComponentViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: on a screen 1080 px wide this scrolls 918 px. The int cast drops any fraction.
        this.holder.recyclerView.smoothScrollBy((int) (AppUtils.screenWidth * 0.85d), 0);
        this.holder.recyclerView.postDelayed(this, 4000L);
    }
}
