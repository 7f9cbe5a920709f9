/*
 * Base binding for a status layout that exposes an action Button, two constraint Groups, an icon,
 * a LottieAnimationView and three MaterialTextViews. Every view is passed into the constructor and
 * stored in a final field, so the set of views is fixed for the binding's life. No observed fields
 * are reserved.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LottieStatusBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPrimary;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupSecondary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerView;

    static {
        ZERO = 0;
    }

    /**
     * Arguments are assigned in declaration order. Because the two Groups and the three
     * MaterialTextViews share types, callers must keep the same order; a swap compiles without
     * error but wires the wrong view.
     */
    public LottieStatusBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull android.widget.Button actionButton, @NonNull androidx.constraintlayout.widget.Group groupPrimary, @NonNull androidx.constraintlayout.widget.Group groupSecondary, @NonNull androidx.appcompat.widget.AppCompatImageView iconView, @NonNull com.airbnb.lottie.LottieAnimationView animationView, @NonNull com.google.android.material.textview.MaterialTextView titleView, @NonNull com.google.android.material.textview.MaterialTextView subtitleView, @NonNull com.google.android.material.textview.MaterialTextView footerView
        ) {
        // The 0 is the observed local field count given to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.iconView = iconView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

}
