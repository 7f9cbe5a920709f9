/*
 * Wraps the coachmark layout: an icon, title, close control, description and call-to-action
 * button. inflate creates the view with no parent and passes it to bind. bind casts the root to
 * FrameLayout and finds the six child views by id for the private constructor to store.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fsn.nds.R;

/**
 * Views of layout_coachmark_with_cta_and_cross, found by id once when bound.
 */
public final class LayoutCoachmarkWithCtaAndCrossBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final LinearLayout container;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final ImageView btnClose;
    public final TextView tvDescription;
    public final Button btnCta;

    private LayoutCoachmarkWithCtaAndCrossBinding(FrameLayout rootLayout, LinearLayout container, ImageView ivIcon,
                                                  TextView tvTitle, ImageView btnClose, TextView tvDescription,
                                                  Button btnCta) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.tvDescription = tvDescription;
        this.btnCta = btnCta;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater cannot build layout params, so the root's layout_ attributes
     * are dropped. The caller must attach the view and give it params itself.
     */
    public static LayoutCoachmarkWithCtaAndCrossBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_coachmark_with_cta_and_cross, null, false));
    }

    /**
     * A root that is not a FrameLayout makes the cast throw. An id absent from the tree leaves the
     * matching field null.
     */
    public static LayoutCoachmarkWithCtaAndCrossBinding bind(View root) {
        return new LayoutCoachmarkWithCtaAndCrossBinding((FrameLayout) root, root.findViewById(R.id.container),
                root.findViewById(R.id.ivIcon), root.findViewById(R.id.tvTitle), root.findViewById(R.id.btnClose),
                root.findViewById(R.id.tvDescription), root.findViewById(R.id.btnCta));
    }
}
