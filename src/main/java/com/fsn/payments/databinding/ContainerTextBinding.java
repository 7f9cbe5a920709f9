/*
 * View binding for a LinearLayout that contains one text view; getRoot hands back the container
 * passed to the constructor.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ContainerTextBinding implements ViewBinding {
    public final LinearLayout container;
    public final AppCompatTextView textView;

    /**
     * Stores both references as passed, with no lookup or type check.
     */
    public ContainerTextBinding(LinearLayout container, AppCompatTextView textView) {
        this.container = container;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return container;
    }
}
