/*
 * Gives callers typed access to a bar with primary and secondary buttons, an icon, a
 * ConstraintLayout container and title and subtitle text. The subclass that inflates the layout
 * supplies each view to the constructor, which stores them in final fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonBarBinding extends ViewDataBinding {
    // views
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    // variables
    public final static int BINDING_INDEX = 0;

    public  ButtonBarBinding(Object _bindingComponent, View _root
        , Button primaryButton
        , Button secondaryButton
        , ImageView icon
        , ConstraintLayout container
        , MaterialTextView titleText
        , MaterialTextView subtitleText
        ) {
        // The zero tells ViewDataBinding there are no observable fields to listen to, so no field
        // change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
