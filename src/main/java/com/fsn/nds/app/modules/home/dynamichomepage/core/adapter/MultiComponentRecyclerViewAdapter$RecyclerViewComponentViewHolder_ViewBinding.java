/*
 * Attaches a holder that hosts a nested RecyclerView: the header fields come from the base
 * binding, then the required recyclerView is bound. unbind stays overridable because the in-focus
 * binding extends this one and calls it after clearing its own image field. It nulls recyclerView
 * and then defers to the base unbind.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public class MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    public MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder recyclerViewHolder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding(MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder recyclerViewComponentViewHolder, View view) {
        super(recyclerViewComponentViewHolder, view);
        this.recyclerViewHolder = recyclerViewComponentViewHolder;
        // Throws IllegalStateException if the layout lacks R.id.recyclerView or that view is not a
        // RecyclerView.
        recyclerViewComponentViewHolder.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiComponentRecyclerViewAdapter.RecyclerViewComponentViewHolder recyclerViewComponentViewHolder = this.recyclerViewHolder;
        if (recyclerViewComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.recyclerViewHolder = null;
        recyclerViewComponentViewHolder.recyclerView = null;
        super.unbind();
    }
}
