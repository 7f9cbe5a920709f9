package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the action card's views as final fields, set once in constructor argument order.
 */
public abstract class ActionCardBinding extends ViewDataBinding {
    // views
    public final Button button;
    public final LinearLayout row;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    // variables
    public final static int BINDING_INDEX = 0;

    public  ActionCardBinding(Object _bindingComponent, View _root
        , Button button
        , LinearLayout row
        , ImageView icon
        , MaterialTextView title
        , MaterialTextView subtitle
        ) {
        // No observable fields are tracked, so only explicit rebinds refresh this layout.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.row = row;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
