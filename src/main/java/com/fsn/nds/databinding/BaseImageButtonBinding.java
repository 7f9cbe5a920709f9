/*
 * Abstract binding base holding six views (a button, an icon, an image, a frame container, and
 * title and subtitle texts), each assigned once by the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseImageButtonBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public final FrameLayout container;

    public final ImageView icon;

    public final AppCompatImageView image;

    public final TextView subtitleText;

    public final TextView titleText;


    /**
     * Views are taken by position as icon, button, container, image, title, subtitle, not in field
     * order. The two text views share a type, so swapping them still compiles but binds the wrong
     * views.
     */
    public BaseImageButtonBinding(Object _bindingComponent, View _root
         ,  ImageView icon, AppCompatButton button, FrameLayout container, AppCompatImageView image, TextView titleText, TextView subtitleText) {
        super( _bindingComponent, _root, 0);
        this.icon = icon;
        this.button = button;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
