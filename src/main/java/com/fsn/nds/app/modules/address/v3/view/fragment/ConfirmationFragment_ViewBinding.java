/*
 * Attaches click handlers to the cancel and apply buttons in a ConfirmationFragment's layout and
 * removes them on unbind. Both use ConfirmationButtonClickListener, with action 0 for cancel
 * (onClose) and 1 for apply (onApply).
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public ConfirmationFragment target;

    public View btnApply;

    public View btnCancel;

    @UiThread
    public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClose'");
        btnCancel = view;
        view.setOnClickListener(new ConfirmationButtonClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        btnApply = view;
        view.setOnClickListener(new ConfirmationButtonClickListener(target, 1));
    }

    @Override
    public void unbind() {
        // This binding sets no fragment fields, so unbind only drops the target and the two
        // listeners.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnApply.setOnClickListener(null);
        btnApply = null;
    }
}
