package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseIconTextBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final TextView titleText;


    /**
     * Subclasses pass views by position: divider, icon, title, subtitle.
     */
    public BaseIconTextBinding(Object _bindingComponent, View _root
         ,  View divider, ImageView iconView, TextView titleText, TextView subtitleText) {
        // The 0 registers no observable fields.
        super( _bindingComponent, _root, 0);
        this.divider = divider;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
