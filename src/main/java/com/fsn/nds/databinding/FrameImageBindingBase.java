package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imageView;

    public final FrameLayout containerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Title and subtitle are both TextViews, so a swapped argument compiles and binds them
     * reversed; 0 means nothing is observed.
     */
    public FrameImageBindingBase(Object _bindingComponent, View _root, ImageView imageView, FrameLayout containerLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
