/*
 * Holds an icon, a Material title text and their ConstraintLayout container from one layout so
 * callers use them directly; a subclass finds the views and passes them to the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ConstraintLayout container;

    public IconTitleBinding(Object _bindingComponent, View _root
        , ImageView icon
        , MaterialTextView titleText
        , ConstraintLayout container
    ) {
        // No local fields are observed.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.titleText = titleText;
        this.container = container;
    }
}
