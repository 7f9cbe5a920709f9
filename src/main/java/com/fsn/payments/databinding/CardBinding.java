/*
 * Abstract data-binding base for a card layout that keeps five child views: an icon, a title, a
 * subtitle, a content frame and an action button.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    /**
     * Every view field is final and is set only through the constructor, so a subclass must pass
     * all five views in.
     */
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final FrameLayout contentContainer;
    public final AppCompatTextView subtitleText;
    public final AppCompatButton actionButton;

    static {
        LAYOUT_ID = 0;
    }

    public CardBinding(Object bindingComponent, View root, AppCompatImageView iconImage, 
                       AppCompatTextView titleText, FrameLayout contentContainer, 
                       AppCompatTextView subtitleText, AppCompatButton actionButton) {
        // The 0 is the local field count, so this binding observes no fields and allocates no
        // change listeners.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
