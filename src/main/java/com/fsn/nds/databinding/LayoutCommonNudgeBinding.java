package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;

/**
 * Views of layout_common_nudge; the nudge's root is its clickable container.
 */
public final class LayoutCommonNudgeBinding implements ViewBinding {
    public final LinearLayout container;

    private LayoutCommonNudgeBinding(LinearLayout container) {
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static LayoutCommonNudgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_nudge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCommonNudgeBinding bind(View root) {
        return new LayoutCommonNudgeBinding((LinearLayout) root);
    }
}
