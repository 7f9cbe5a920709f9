/*
 * Abstract data-binding base for the relink prompt. It keeps the heading, the description, the
 * relink-and-pay button and the cancel text, and it observes no fields.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelinkBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final Button btnRelinkAndPay;
    public final TextView tvRelinkCancel;
    public final TextView relinkDescription;
    public final TextView relinkHeading;

    static {
        LAYOUT_ID = 0;
    }

    /**
     * Views are stored as passed in; RelinkBindingImpl supplies them from its slot array.
     */
    public RelinkBinding(Object bindingComponent, View root, Button btnRelinkAndPay, TextView tvRelinkCancel,
                         TextView relinkDescription, TextView relinkHeading) {
        super(bindingComponent, root, 0);
        this.btnRelinkAndPay = btnRelinkAndPay;
        this.tvRelinkCancel = tvRelinkCancel;
        this.relinkDescription = relinkDescription;
        this.relinkHeading = relinkHeading;
    }
}
