/*
 * Abstract binding base for a layout with an image, a FrameLayout container and title and subtitle
 * text views. Subclasses pass the views in once. The static inflate builds the binding through
 * DataBindingUtil instead of constructing it directly.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public abstract class FrameImageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imageView;

    public final FrameLayout containerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FrameImageBindingBase(Object _bindingComponent, View _root, ImageView imageView, FrameLayout containerLayout, TextView titleView, TextView subtitleView) {
        // The 0 tells ViewDataBinding that there are no local observable fields to track.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static FrameImageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding class generated for
        // layout_select_size_option_revamp_item as this type. If that class does not extend
        // FrameImageBindingBase, the implicit cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_select_size_option_revamp_item, root, attachToRoot);
    }
}
