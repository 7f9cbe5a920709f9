/*
 * Binds the common nudge layout. inflate and bind both hand the root, cast to LinearLayout, to the
 * private constructor. The constructor looks up the image, title, subtitle, button and dismiss
 * control under it by id and stores them in final fields.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;

/**
 * Views of layout_common_nudge; the nudge's root is its clickable container.
 */
public final class LayoutCommonNudgeBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatButton button;
    /** The dismiss control. */
    public final View icon;

    /**
     * Lookups run against the container itself, so each id must sit inside this layout. A missing
     * id leaves its field null.
     */
    private LayoutCommonNudgeBinding(LinearLayout container) {
        this.container = container;
        this.image = container.findViewById(R.id.nudge_icon);
        this.titleText = container.findViewById(R.id.nudge_title);
        this.subtitleText = container.findViewById(R.id.nudge_subtitle);
        this.button = container.findViewById(R.id.btn_nudge);
        this.icon = container.findViewById(R.id.btn_dismiss_nudge);
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it after
     * inflation.
     */
    public static LayoutCommonNudgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_nudge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCommonNudgeBinding bind(View root) {
        // A root of any other type than LinearLayout makes this cast throw ClassCastException.
        return new LayoutCommonNudgeBinding((LinearLayout) root);
    }
}
