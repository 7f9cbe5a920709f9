/*
 * Holds the views of an offers banner: a ConstraintLayout Group that shows or hides its member
 * views together, a TimerTextView, and title, subtitle and expiry texts. A subclass resolves each
 * view and passes it to the constructor; no variables are declared.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

public abstract class OffersBannerBinding extends ViewDataBinding {
    @NonNull
    public final Group offersGroup;
    @NonNull
    public final TimerTextView timer;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView expiryText;

    public OffersBannerBinding(Object _bindingComponent, View _root
        , Group offersGroup
        , TimerTextView timer
        , MaterialTextView titleText
        , MaterialTextView subtitleText
        , MaterialTextView expiryText
    ) {
        // Zero local fields to observe.
        super(_bindingComponent, _root, 0);
        this.offersGroup = offersGroup;
        this.timer = timer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.expiryText = expiryText;
    }
}
