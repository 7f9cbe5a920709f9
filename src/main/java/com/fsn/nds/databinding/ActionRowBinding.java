/*
 * Keeps final references to a row layout's action button, frame, image, divider and label; a
 * subclass finds these views and hands them in once through the constructor, and they are not
 * reassigned afterwards.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
    // views
    public final Button actionButton;
    public final FrameLayout frame;
    public final ImageView image;
    public final View divider;
    public final TextView label;
    // variables
    public final static int BINDING_INDEX = 0;

    public  ActionRowBinding(Object _bindingComponent, View _root
        , Button actionButton
        , FrameLayout frame
        , ImageView image
        , View divider
        , TextView label
        ) {
        // Zero observed fields, so nothing in this binding is tracked for change callbacks.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.frame = frame;
        this.image = image;
        this.divider = divider;
        this.label = label;
    }
}
