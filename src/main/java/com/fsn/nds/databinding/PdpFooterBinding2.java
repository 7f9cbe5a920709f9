/*
 * Abstract binding for a footer layout with an image, a PDPFooterView, a RecyclerView, title and
 * subtitle text, a divider and one included FooterIncludeBinding, all supplied by a subclass.
 * Unlike the other abstract bindings here, it reserves one observed-field slot.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.PDPFooterView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PdpFooterBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * A binding object for the included layout, not a view. A subclass must pass the binding that
     * mapBindings built for the include.
     */
    @NonNull
    public final FooterIncludeBinding includedLayout;

    @NonNull
    public final PDPFooterView footerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View dividerView;


    /**
     * Stores the views in the order given, so a subclass must match this parameter order.
     */
    public PdpFooterBinding2(
            Object _bindingComponent, View _root,
            ImageView imageView, FooterIncludeBinding includedLayout,
            PDPFooterView footerView, RecyclerView recyclerView,
            MaterialTextView titleView, TextView subtitleView,
            View dividerView) {
        // Reserves one local field slot (id 0), which a subclass's onFieldChange would receive.
        super(_bindingComponent, _root, 1);

        this.imageView = imageView;
        this.includedLayout = includedLayout;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    public static final int layoutId = 0;
}
