/*
 * Renders a row of page indicator dots. Each item is a PageIndicatorStyle, and the item at
 * selectedIndex shows its selected drawable while every other item shows its normal drawable.
 */
package com.fsn.nds.app.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

import java.util.List;

public final class PageIndicatorAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must be PageIndicatorStyle, because onBindViewHolder casts each one.
     * A null list shows no items.
     */
    public List items;
    public LayoutInflater inflater;

    /**
     * The adapter does not notify itself. After changing this, the caller must refresh the
     * affected items for the drawables to update.
     */
    public int selectedIndex;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final PageIndicatorViewHolder holder = ((PageIndicatorViewHolder) viewHolder);
        final PageIndicatorStyle style = (PageIndicatorStyle) this.items.get(position);
        // Picks the drawable by comparing position to selectedIndex. For example, with
        // selectedIndex 2, only position 2 gets getSelectedDrawableRes.
        holder.indicatorView.setBackgroundResource(this.selectedIndex == position ? style.getSelectedDrawableRes() : style.getNormalDrawableRes());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        // The inflater is created from the first parent's context and reused for every later view.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewgroup.getContext());
        }
        View view = this.inflater.inflate(R.layout.list_item_nds_page_indicator, viewgroup, false);
        return new PageIndicatorViewHolder(view);
    }

    @Override
    final public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public interface PageIndicatorStyle {
        int getNormalDrawableRes();
        int getSelectedDrawableRes();
    }
}
