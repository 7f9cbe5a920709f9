/*
 * Wraps the PlpEddFilterGuides widget found in the row layout. Its item clicks go to a
 * FragmentListenerDispatcher built with this holder and code 5, and the dispatcher reaches the
 * owning FilterValueAdapter through the adapter field.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.filters.v2.widgets.PlpEddFilterGuides;

public final class EddGuidesViewHolder extends RecyclerView.ViewHolder {

    public final PlpEddFilterGuides guidesView;

    public final FilterValueAdapter adapter;

    public EddGuidesViewHolder(final FilterValueAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        guidesView = itemView.findViewById(R.id.filters_containers);
        guidesView.setOnItemClickListener(new FragmentListenerDispatcher(this, 5));
    }
}
