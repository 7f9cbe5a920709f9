package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the root layout, image and title as final fields set once at construction; 0 passed up
 * means no observed fields.
 */
public abstract class ImageTextBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    public final DynamicHeightImageView imageView;

    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, DynamicHeightImageView imageView, MaterialTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
