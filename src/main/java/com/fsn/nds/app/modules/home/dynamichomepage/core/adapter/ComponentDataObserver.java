package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clears items in the cache list when content changes in the dataSource adapter
 */
public final class ComponentDataObserver extends RecyclerView.AdapterDataObserver {

    public final HomeSectionAdapter adapter;

    public ComponentDataObserver(V2MultiComponentRecyclerViewAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        if (adapter.positionCache != null) {
            adapter.positionCache.clear();
        }
        super.onChanged();
    }

}
