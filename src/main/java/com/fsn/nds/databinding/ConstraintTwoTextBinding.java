/*
 * Exposes an icon, a ConstraintLayout container, and title and subtitle text views from one layout
 * as final fields. A static inflate builds that layout through DataBindingUtil with the default
 * binding component.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ConstraintTwoTextBinding extends ViewDataBinding
{
    public static final int LAYOUT_VERSION;
    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ConstraintTwoTextBinding(final Object bindingComponent, final View view, final AppCompatImageView icon, final ConstraintLayout container, final MaterialTextView titleText, final MaterialTextView subtitleText) {
        // Zero observable local fields are registered with ViewDataBinding, so no data field of
        // this binding is watched for changes.
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    static {
        LAYOUT_VERSION = 0;
    }

    /** Inflates layout_coupon_view (CouponRowBinding), as CouponViewV2 does. */
    public static ConstraintTwoTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. The returned binding must
        // be a ConstraintTwoTextBinding, or the cast on return fails.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.fsn.nds.R.layout.layout_coupon_view, root, attachToRoot);
    }
}
