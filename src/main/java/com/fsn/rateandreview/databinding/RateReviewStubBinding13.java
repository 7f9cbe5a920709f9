/*
 * View binding with no root view: getRoot always returns null.
 */
package com.fsn.rateandreview.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RateReviewStubBinding13 implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
