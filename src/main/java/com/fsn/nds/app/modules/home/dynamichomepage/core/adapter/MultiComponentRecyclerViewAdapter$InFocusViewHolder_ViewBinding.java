/*
 * Attaches an in-focus view holder through a three-level chain: the super call runs the
 * recycler-view binding, which itself first runs the header binding, and only then is the main
 * image bound. unbind unwinds in reverse order, clearing the image, then the nested recycler view,
 * then the header fields.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding extends MultiComponentRecyclerViewAdapter$RecyclerViewComponentViewHolder_ViewBinding {
    public MultiComponentRecyclerViewAdapter.InFocusViewHolder inFocusHolder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$InFocusViewHolder_ViewBinding(MultiComponentRecyclerViewAdapter.InFocusViewHolder inFocusViewHolder, View view) {
        super(inFocusViewHolder, view);
        this.inFocusHolder = inFocusViewHolder;
        // The layout id is imageView while the holder field is imageViewMainItem; the error text
        // names the field, not the id.
        inFocusViewHolder.imageViewMainItem = (DynamicHeightImageView) Utils.castView(Utils.findRequiredView(view, R.id.imageView, "field 'imageViewMainItem'"), R.id.imageView, "field 'imageViewMainItem'", DynamicHeightImageView.class);
    }

    @Override
    public final void unbind() {
        MultiComponentRecyclerViewAdapter.InFocusViewHolder inFocusViewHolder = this.inFocusHolder;
        if (inFocusViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.inFocusHolder = null;
        inFocusViewHolder.imageViewMainItem = null;
        super.unbind();
    }
}
