/*
 * Holds a shapeable image plus title and subtitle text views, and a nullable Boolean selected
 * value whose setter is left abstract for a subclass to implement.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextBinding extends ViewDataBinding {
    // views
    public final ShapeableImageView image;
    public final TextView title;
    public final TextView subtitle;
    // variables
    public final static int BINDING_INDEX = 0;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean selected;

    public  ImageTextBinding(Object _bindingComponent, View _root
        , ShapeableImageView image
        , TextView title
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setSelected(Boolean SELECTED);
}
