/*
 * Base binding for the multi-component view holders: it fills the header fields and clears them on
 * unbind. The banner, full-width image and recycler-view bindings call this constructor before
 * binding their own views and call this unbind last.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.TitleHeader;

public class MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding implements Unbinder {
    public MultiComponentRecyclerViewAdapter.MultiComponentViewHolder holder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding(MultiComponentRecyclerViewAdapter.MultiComponentViewHolder multiComponentViewHolder, View view) {
        this.holder = multiComponentViewHolder;
        // Neither header lookup uses the required check, so a layout without these ids leaves the
        // fields null instead of throwing.
        multiComponentViewHolder.componentHeader = view.findViewById(R.id.component_header);
        multiComponentViewHolder.titleHeader = (TitleHeader) Utils.castView(view.findViewById(R.id.title_header), R.id.title_header, "field 'titleHeader'", TitleHeader.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.MultiComponentViewHolder multiComponentViewHolder = this.holder;
        // A null holder marks the binding as spent; subclasses null their own reference first, so
        // on a repeat they throw before reaching here.
        if (multiComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        multiComponentViewHolder.componentHeader = null;
        multiComponentViewHolder.titleHeader = null;
    }
}
