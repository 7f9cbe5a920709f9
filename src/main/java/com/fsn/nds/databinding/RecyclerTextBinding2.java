/*
 * Abstract binding that holds a RecyclerView and two MaterialTextViews supplied by a subclass,
 * with no observed fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerTextBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView titleView;

    /**
     * Takes the title before the subtitle, the reverse of the field declarations, so a subclass
     * must pass the title view as the third argument and the subtitle as the fourth.
     */
    public RecyclerTextBinding2(
            Object _bindingComponent, View _root,
            RecyclerView recyclerView, MaterialTextView titleView, MaterialTextView subtitleView) {
        // Zero local field slots, so nothing here is observed.
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static final int layoutId = 0;
}
