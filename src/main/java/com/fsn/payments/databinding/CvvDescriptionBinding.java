/*
 * Binds the CVV help layout by looking up its button and five texts in a loop over an id array.
 * Each found view is then cast, in array order, into the private constructor.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.R;

/**
 * Fields are public and final with no nullness marks, and bind is the only way to build an
 * instance because the constructor is private.
 */
public final class CvvDescriptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnGotIt;
    public final TextView tvCvvTitle;
    public final TextView tvCvvGeneralTitle;
    public final TextView tvCvvGeneralDetail;
    public final TextView tvCvvAmexTitle;
    public final TextView tvCvvAmexDetail;

    private CvvDescriptionBinding(LinearLayout root, Button btnGotIt, TextView tvCvvTitle,
                                  TextView tvCvvGeneralTitle, TextView tvCvvGeneralDetail,
                                  TextView tvCvvAmexTitle, TextView tvCvvAmexDetail) {
        this.root = root;
        this.btnGotIt = btnGotIt;
        this.tvCvvTitle = tvCvvTitle;
        this.tvCvvGeneralTitle = tvCvvGeneralTitle;
        this.tvCvvGeneralDetail = tvCvvGeneralDetail;
        this.tvCvvAmexTitle = tvCvvAmexTitle;
        this.tvCvvAmexDetail = tvCvvAmexDetail;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CvvDescriptionBinding bind(View rootView) {
        // The order of this array must match the casts below: views[0] is btnGotIt as a Button,
        // and views[1] through views[5] are the five texts.
        int[] ids = {R.id.btnGotIt, R.id.tvCvvTitle, R.id.tvCvvGeneralTitle, R.id.tvCvvGeneralDetail,
                R.id.tvCvvAmexTitle, R.id.tvCvvAmexDetail};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop throws on the first missing id; for example, if tvCvvAmexTitle is absent, i
            // is 4 when it stops and the message names that id.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts happen only here, after every lookup has succeeded, so a view of the wrong
        // class fails with ClassCastException at this line.
        return new CvvDescriptionBinding((LinearLayout) rootView, (Button) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
