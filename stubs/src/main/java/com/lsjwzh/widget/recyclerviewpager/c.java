/*
 * Stand-in for LoopRecyclerViewPagerAdapter of RecyclerViewPager (com.lsjwzh:recyclerviewpager),
 * which no registry here serves. Wraps an adapter so its items repeat; d0 turns a pager position
 * back into the wrapped adapter's position.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class c extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** How many times the items are repeated when there is more than one. */
    private static final int LOOP_COUNT = 2000;

    private final RecyclerView.Adapter wrapped;

    public c(RecyclerViewPager pager, RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public int getActualItemCount() {
        return wrapped.getItemCount();
    }

    /** The wrapped adapter's position for a pager position. */
    public int d0(int position) {
        int actual = getActualItemCount();
        if (actual <= 0) {
            return 0;
        }
        return position % actual;
    }

    @Override
    public int getItemCount() {
        int actual = getActualItemCount();
        return actual > 1 ? actual * LOOP_COUNT : actual;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(d0(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, d0(position));
    }
}
