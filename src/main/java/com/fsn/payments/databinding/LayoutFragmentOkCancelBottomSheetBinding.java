/*
 * Holds the views of a bottom sheet layout whose root is a LinearLayout, keeping its plain View,
 * ImageView, two TextViews and two Buttons in public final fields. The constructor is private, so
 * bind is the only way to get an instance. bind takes a root that is already inflated, finds the
 * six children under it, and then builds the object.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

public final class LayoutFragmentOkCancelBottomSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final View dragger;
    public final ImageView ivCross;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final Button btnPositiveConsent;
    public final Button btnNegativeConsent;

    private LayoutFragmentOkCancelBottomSheetBinding(LinearLayout root, View dragger, ImageView ivCross,
                                                     TextView tvTitle, TextView tvDescription,
                                                     Button btnPositiveConsent, Button btnNegativeConsent) {
        this.root = root;
        this.dragger = dragger;
        this.ivCross = ivCross;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnPositiveConsent = btnPositiveConsent;
        this.btnNegativeConsent = btnNegativeConsent;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the ids in array order and throws a NullPointerException naming only the first id
     * that is absent. For example, if the ImageView id is missing, the loop stops at i = 1 and the
     * message carries the resource name of ivCross, even if later ids are also missing.
     */
    public static LayoutFragmentOkCancelBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.dragger, R.id.ivCross, R.id.tvTitle, R.id.tvDescription, R.id.btnPositiveConsent,
                R.id.btnNegativeConsent};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The indexes follow the order of ids, so the array and this call must change together. A
        // ClassCastException is thrown if the root is not a LinearLayout or if a found view is of
        // another type.
        return new LayoutFragmentOkCancelBottomSheetBinding((LinearLayout) rootView, views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3], (Button) views[4], (Button) views[5]);
    }
}
