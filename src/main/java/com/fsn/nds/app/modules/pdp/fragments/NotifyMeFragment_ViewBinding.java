/*
 * Binds NotifyMeFragment's proceed button, note text and email field from the inflated view, wires
 * the button's click, and undoes all of it in unbind. Every lookup is required, so a layout
 * lacking one of the ids fails at bind time with the quoted description in the error.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

public class NotifyMeFragment_ViewBinding implements Unbinder {
    public NotifyMeFragment target;

    public View proceedView;

    @UiThread
    public NotifyMeFragment_ViewBinding(final NotifyMeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onProceedClick'");
        target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
        proceedView = view;
        // The click handler is a shared dispatcher built from this binding, the fragment and the
        // value 6; proceedView keeps the button so unbind can detach that handler.
        view.setOnClickListener(new FragmentClickDispatcher(this, target, 6));
        target.txtNote = Utils.castView(Utils.findRequiredView(source, R.id.txt_note, "field 'txtNote'"), R.id.txt_note, "field 'txtNote'", TextView.class);
        target.edEmailAddress = Utils.castView(Utils.findRequiredView(source, R.id.ed_email_address, "field 'edEmailAddress'"), R.id.ed_email_address, "field 'edEmailAddress'", EditText.class);
    }

    @Override
    public final void unbind() {
        NotifyMeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind hit the check above and
        // throw, instead of touching the fragment again.
        this.target = null;

        target.btnProceed = null;
        target.txtNote = null;
        target.edEmailAddress = null;

        proceedView.setOnClickListener(null);
        proceedView = null;
    }
}
