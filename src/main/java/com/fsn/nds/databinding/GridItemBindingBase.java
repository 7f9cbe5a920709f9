/*
 * Abstract binding base that holds a grid item's root layout, image and title as public final
 * fields; it declares no observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class GridItemBindingBase extends ViewDataBinding {

    /**
     * Same view as the binding's root; GridItemBinding clears its tag through this field.
     */
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView imageView;

    public final MaterialTextView titleView;

    public GridItemBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ShapeableImageView imageView, MaterialTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

}
