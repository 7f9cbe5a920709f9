/*
 * Attaches a full-width image view holder to its views: after the base binding fills the header
 * fields, the required componentImageView is found and cast to DynamicHeightImageView. unbind
 * nulls that field and then calls the base unbind, which clears the header fields. Because this
 * binding's own holder reference is nulled first, a repeated unbind fails at the check before
 * anything else is cleared.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    public MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder fullWidthHolder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$FullWidthImageComponentViewHolder_ViewBinding(MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder fullWidthImageComponentViewHolder, View view) {
        super(fullWidthImageComponentViewHolder, view);
        this.fullWidthHolder = fullWidthImageComponentViewHolder;
        fullWidthImageComponentViewHolder.componentImageView = (DynamicHeightImageView) Utils.castView(Utils.findRequiredView(view, R.id.componentImageView, "field 'componentImageView'"), R.id.componentImageView, "field 'componentImageView'", DynamicHeightImageView.class);
    }

    @Override
    public final void unbind() {
        MultiComponentRecyclerViewAdapter.FullWidthImageComponentViewHolder fullWidthImageComponentViewHolder = this.fullWidthHolder;
        if (fullWidthImageComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fullWidthHolder = null;
        fullWidthImageComponentViewHolder.componentImageView = null;
        // Runs last so that, on the first unbind, the base check still finds its own holder
        // reference set.
        super.unbind();
    }
}
