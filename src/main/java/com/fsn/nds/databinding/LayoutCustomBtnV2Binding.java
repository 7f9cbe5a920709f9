/*
 * Binds the custom button layout, a ConstraintLayout holding a text view and a drawable image.
 * inflate creates the tree and bind finds both children by id once, so callers reach the label and
 * the icon through these fields.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout_custom_btn_v2, found by id once when bound.
 */
public final class LayoutCustomBtnV2Binding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView btnText;
    public final ImageView btnDrawable;

    private LayoutCustomBtnV2Binding(ConstraintLayout rootLayout, MaterialTextView btnText, ImageView btnDrawable) {
        this.rootLayout = rootLayout;
        this.btnText = btnText;
        this.btnDrawable = btnDrawable;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflated with attach false so the parent's layout params still apply. When attachToParent is
     * true the view is added to parent, which must then be non-null.
     */
    public static LayoutCustomBtnV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_custom_btn_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout or the cast throws, and an id not found leaves its field
     * null.
     */
    public static LayoutCustomBtnV2Binding bind(View root) {
        return new LayoutCustomBtnV2Binding((ConstraintLayout) root, root.findViewById(R.id.btn_text),
                root.findViewById(R.id.btn_drawable));
    }
}
