/*
 * View binding holding a ConstraintLayout root and one text view; getRoot returns the same layout
 * that was passed in as rootLayout.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView textView;

    /**
     * No lookup or null check happens here; both views are stored as given.
     */
    public ConstraintTextBinding(ConstraintLayout rootLayout, AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootLayout;
    }
}
