/*
 * Holds direct references to a card layout's button, container, icon and two text views, so
 * callers reach them without findViewById; a concrete subclass resolves the views and passes them
 * to this constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ActionCardBinding extends ViewDataBinding {
    // views
    public final Button button;
    public final LinearLayout container;
    public final ImageView icon;
    public final MaterialTextView txtSubtitle;
    public final MaterialTextView txtTitle;
    // variables
    public final static int BINDING_INDEX = 0;

    public  ActionCardBinding(Object _bindingComponent, View _root
        , Button button
        , LinearLayout container
        , ImageView icon
        , MaterialTextView txtSubtitle
        , MaterialTextView txtTitle
        ) {
        // Passes zero as the count of observed fields, so no observable is watched for changes.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.container = container;
        this.icon = icon;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }
}
