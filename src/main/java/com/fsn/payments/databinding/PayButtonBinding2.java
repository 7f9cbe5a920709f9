/*
 * View binding for a ConstraintLayout that holds a pay button. bind requires a descendant with the
 * buttonPay ID and throws a NullPointerException naming the ID when none is found.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.AppResources;

public final class PayButtonBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final Button payButton;

    public PayButtonBinding2(ConstraintLayout root, Button payButton) {
        this.root = root;
        this.payButton = payButton;
    }

    public static PayButtonBinding2 bind(View rootView) {
        int id = AppResources.IdRes.buttonPay;
        // Searches below rootView; a view under this ID that is not a Button fails with
        // ClassCastException.
        Button payButton = ViewBindings.findChildViewById(rootView, id);
        if (payButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must itself be a ConstraintLayout; a different root class throws
        // ClassCastException here.
        return new PayButtonBinding2((ConstraintLayout) rootView, payButton);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return root;
    }
}
