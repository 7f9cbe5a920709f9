/*
 * Butter Knife binding that finds the cancel and apply buttons in the inflated sheet and gives
 * each a ConfirmationClickListener. Unbinding clears both listeners.
 */
package com.fsn.nds.app.modules.filters.v1.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    public ConfirmationFragment target;
    public View cancelButton;
    public View applyButton;

    @UiThread
    public ConfirmationFragment_ViewBinding(final ConfirmationFragment confirmationFragment, View view) {
        this.target = confirmationFragment;
        // findRequiredView throws if the id is absent from the layout, and the message names the
        // target method.
        View view2 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onClose'");
        this.cancelButton = view2;
        view2.setOnClickListener(new ConfirmationClickListener(confirmationFragment, 0));
        View view3 = Utils.findRequiredView(view, R.id.btn_apply, "method 'onApply'");
        this.applyButton = view3;
        // Kind 1 makes this button call onApply, while kind 0 above calls onClose.
        view3.setOnClickListener(new ConfirmationClickListener(confirmationFragment, 1));
    }

    @Override
    public final void unbind() {
        if (this.target != null) {
            this.target = null;
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
            this.applyButton.setOnClickListener(null);
            this.applyButton = null;
            return;
        }
        // A second unbind finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
