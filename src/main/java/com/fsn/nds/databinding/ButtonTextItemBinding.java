/*
 * Holds direct references to a button, an icon image and two Material text views of one inflated
 * layout, so callers reach them without view lookups. A subclass resolves each view and passes it
 * to the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonTextItemBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;

    public ButtonTextItemBinding(Object _bindingComponent, View _root
        , Button button
        , ImageView icon
        , MaterialTextView titleText
        , MaterialTextView subtitleText
    ) {
        // Zero local fields: this binding observes no observable objects of its own.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
