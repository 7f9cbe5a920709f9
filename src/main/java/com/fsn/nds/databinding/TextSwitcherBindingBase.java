/*
 * Abstract binding base holding an icon, four MaterialTextViews and a TextSwitcher as final fields
 * that a subclass sets once. It tracks no observable fields, so text changes are made directly on
 * these views.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextSwitcherBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView iconView;

    public final MaterialTextView firstTextView;

    public final MaterialTextView secondTextView;

    public final MaterialTextView thirdTextView;

    public final MaterialTextView fourthTextView;

    public final TextSwitcher textSwitcher;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The four text views share one type and are assigned by position, so a subclass that swaps
     * two of them still compiles but fills the wrong fields.
     */
    public TextSwitcherBindingBase(Object _bindingComponent, View _root, ImageView iconView, MaterialTextView firstTextView, MaterialTextView secondTextView, MaterialTextView thirdTextView, MaterialTextView fourthTextView, TextSwitcher textSwitcher) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.textSwitcher = textSwitcher;
    }
}
