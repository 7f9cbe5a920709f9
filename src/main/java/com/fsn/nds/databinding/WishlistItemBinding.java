/*
 * Binding base for a wishlist item that keeps a button, a cross icon, a second icon and a remove
 * text as final fields, each assigned once by the constructor in parameter order. The 0 passed up
 * registers no observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class WishlistItemBinding extends ViewDataBinding
{
    /**
     * Set to 0 in the static block.
     */
    public static final int LAYOUT_VERSION;
    public final Button wishlistButton;
    public final AppCompatImageView crossIcon;
    public final AppCompatImageView icon;
    public final MaterialTextView removeText;

    public WishlistItemBinding(final Object bindingComponent, final View view, final Button wishlistButton, final AppCompatImageView crossIcon, final AppCompatImageView icon, final MaterialTextView removeText) {
        super(bindingComponent, view, 0);
        this.wishlistButton = wishlistButton;
        this.crossIcon = crossIcon;
        this.icon = icon;
        this.removeText = removeText;
    }

    static {
        LAYOUT_VERSION = 0;
    }
}
