/*
 * Holds a title and a subtitle MaterialTextView from one layout so callers can set their text
 * directly; a subclass finds the views and passes them to the constructor, and nothing is
 * observed.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;

    public TwoTextBinding(Object _bindingComponent, View _root
        , MaterialTextView titleText
        , MaterialTextView subtitleText
    ) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
