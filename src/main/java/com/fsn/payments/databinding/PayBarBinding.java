/*
 * View binding for a LinearLayout bar that holds a pay text view. bind finds the child with the
 * buttonPay ID. If that child is absent, it throws a NullPointerException naming the missing
 * resource. Otherwise it wraps the root, which serves as both root and container.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.payments.AppResources;

public final class PayBarBinding implements ViewBinding {
    /**
     * When built by bind, this is the same object as container.
     */
    public final LinearLayout root;
    public final LinearLayout container;
    public final AppCompatTextView payText;

    public PayBarBinding(LinearLayout root, AppCompatTextView payText,
                         LinearLayout container) {
        this.root = root;
        this.payText = payText;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PayBarBinding bind(View rootView) {
        int id = AppResources.IdRes.buttonPay;
        // Looks only below rootView; the result is typed AppCompatTextView, so a view of another
        // class under this ID throws ClassCastException.
        AppCompatTextView payText = ViewBindings.findChildViewById(rootView, id);
        if (payText == null) {
            // Resolves the numeric ID to its resource name so the error message is readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must itself be a LinearLayout or this cast throws.
        LinearLayout container = (LinearLayout) rootView;
        return new PayBarBinding(container, payText, container);
    }
}
