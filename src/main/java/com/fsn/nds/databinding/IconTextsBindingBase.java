/*
 * Abstract binding base exposing an icon and three text views (title, subtitle, value) that a
 * subclass passes in once. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconTextsBindingBase(Object _bindingComponent, View _root, AppCompatImageView iconView, TextView titleView, TextView subtitleView, TextView valueView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
