/*
 * Holds the views of an action dialog: a button, a close image, a toolbar, a title and a
 * description. A subclass builds it with the views already found, so callers read them from fields
 * instead of looking them up. No observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ActionDialogBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final Button actionButton;
    public final AppCompatImageView closeImage;
    public final Toolbar toolbar;
    public final TextView descriptionText;
    public final MaterialTextView titleText;

    /**
     * The title comes before the description here, which is the reverse of the field order, so
     * callers must pass them in this order.
     */
    public ActionDialogBinding(Object _bindingComponent, View _root,
        Button actionButton, AppCompatImageView closeImage, Toolbar toolbar,
        MaterialTextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.closeImage = closeImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
