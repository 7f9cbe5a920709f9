/*
 * Binds an explore holder: after the base constructor fills the header fields, it binds the
 * required recyclerView, and unbind clears that field before the base unbind.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public final class WidgetSubAdapter$ExploreComponentsViewHolder_ViewBinding extends WidgetSubAdapter$ComponentViewHolder_ViewBinding
{
    public WidgetSubAdapter.ExploreComponentsViewHolder exploreHolder;

    @UiThread
    public WidgetSubAdapter$ExploreComponentsViewHolder_ViewBinding(final WidgetSubAdapter.ExploreComponentsViewHolder exploreHolder, final View exploreComponentsViewHolder) {
        super(exploreHolder, exploreComponentsViewHolder);
        this.exploreHolder = exploreHolder;
        // findRequiredView throws when the layout lacks this id, unlike the optional header
        // lookups.
        exploreHolder.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(exploreComponentsViewHolder, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        final WidgetSubAdapter.ExploreComponentsViewHolder exploreHolder = this.exploreHolder;
        if (exploreHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.exploreHolder = null;
        exploreHolder.recyclerView = null;
        // Runs last so the base class also checks for a repeated unbind and clears the header
        // fields.
        super.unbind();
    }
}
