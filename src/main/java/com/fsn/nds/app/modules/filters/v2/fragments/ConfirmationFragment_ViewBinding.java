/*
 * Connects the confirmation sheet's cancel and apply buttons to the fragment by giving each one a
 * ConfirmationClickListener, and undoes that in unbind.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    public ConfirmationFragment target;

    public View btnCancelView;
    public View btnApplyView;

    @UiThread
    public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks the id. Indices 0 and 1 must match the
        // listener's switch, where 0 closes.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClose'");
        btnCancelView = view;
        view.setOnClickListener(new ConfirmationClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        btnApplyView = view;
        view.setOnClickListener(new ConfirmationClickListener(target, 1));
    }

    @Override
    public void unbind() {
        // A second unbind throws. Clearing the listeners stops the buttons from referring to the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
    }
}
