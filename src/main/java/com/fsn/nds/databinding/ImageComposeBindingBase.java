/*
 * Abstract binding base pairing an ImageView with a ComposeView, both set once by the constructor;
 * it tracks no observable fields, so any content is set directly on these views.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageComposeBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imageView;

    public final ComposeView composeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageComposeBindingBase(Object _bindingComponent, View _root, ImageView imageView, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.composeView = composeView;
    }
}
