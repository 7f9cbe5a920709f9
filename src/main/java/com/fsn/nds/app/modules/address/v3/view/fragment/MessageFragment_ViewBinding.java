/*
 * Fills a MessageFragment's title and message fields from the dialog layout, and sends clicks on
 * the apply button to onApply through FragmentClickDispatcher action 1. unbind reverses both. All
 * lookups are required, so a layout lacking txt_dialog_title, txt_dialog_description or btn_apply
 * fails at bind time.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    public View btnApply;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.txtTitle =
                Utils.castView(Utils.findRequiredView(source, R.id.txt_dialog_title, "field 'txtTitle'"),
                        R.id.txt_dialog_title,
                        "field 'txtTitle'", TextView.class);
        target.txtMessage =
                Utils.castView(Utils.findRequiredView(source, R.id.txt_dialog_description, "field 'txtMessage'"),
                        R.id.txt_dialog_description, "field 'txtMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        btnApply = view;
        // This binding is passed as the unbinder, and the fragment is the target that action 1
        // casts to MessageFragment.
        view.setOnClickListener(new FragmentClickDispatcher(this, target, 1));
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after this.target is
        // nulled, which also makes a second unbind throw.
        MessageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtMessage = null;

        // Removing the listener releases the dispatcher, which holds both this binding and the
        // fragment.
        btnApply.setOnClickListener(null);
        btnApply = null;
    }
}
