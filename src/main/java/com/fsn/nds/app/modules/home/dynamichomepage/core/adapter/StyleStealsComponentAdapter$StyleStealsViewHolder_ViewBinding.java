/*
 * Connects a StyleStealsViewHolder's image and nested list fields to the views with ids imageView
 * and recyclerView in the item view, and clears them again on unbind. The constructor keeps the
 * target so that unbind can find it. The first unbind sets that target to null, so a second call
 * throws.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public class StyleStealsComponentAdapter$StyleStealsViewHolder_ViewBinding implements Unbinder {

    public StyleStealsComponentAdapter.StyleStealsViewHolder viewHolder;

    @UiThread
    public StyleStealsComponentAdapter$StyleStealsViewHolder_ViewBinding(StyleStealsComponentAdapter.StyleStealsViewHolder target, View source) {
        viewHolder = target;

        // findRequiredView fails with a message naming the field when the id is absent, and
        // castView checks the view's type.
        target.imageViewMainItem = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageViewMainItem'"), R.id.imageView, "field 'imageViewMainItem'", DynamicHeightImageView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        StyleStealsComponentAdapter.StyleStealsViewHolder target = this.viewHolder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        viewHolder = null;

        target.imageViewMainItem = null;
        target.recyclerView = null;
    }
}
