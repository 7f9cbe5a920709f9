/*
 * Binds a plain or rotating recycler holder: the base constructor fills the header fields, then
 * the required recyclerView is bound; unbind reverses this order.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public final class WidgetSubAdapter$RecyclerViewComponentViewHolder_ViewBinding extends WidgetSubAdapter$ComponentViewHolder_ViewBinding
{
    public WidgetSubAdapter.RecyclerViewComponentViewHolder recyclerHolder;

    @UiThread
    public WidgetSubAdapter$RecyclerViewComponentViewHolder_ViewBinding(final WidgetSubAdapter.RecyclerViewComponentViewHolder recyclerHolder, final View recyclerViewComponentViewHolder) {
        super(recyclerHolder, recyclerViewComponentViewHolder);
        this.recyclerHolder = recyclerHolder;
        // A missing recyclerView id throws here, so every layout used for this holder must contain
        // one.
        recyclerHolder.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(recyclerViewComponentViewHolder, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        final WidgetSubAdapter.RecyclerViewComponentViewHolder recyclerHolder = this.recyclerHolder;
        if (recyclerHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.recyclerHolder = null;
        recyclerHolder.recyclerView = null;
        // The base unbind runs after this field is cleared and nulls the header views.
        super.unbind();
    }
}
