/*
 * Wires the three option buttons of LoginOptionSelectorContent to its click methods and removes
 * that wiring on unbind. Each button gets an OptionClickListener with an index (0 primary, 1
 * secondary, 2 sign-up), and doClick switches on that index. The parent binding is set up first
 * and torn down last.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.LoginOptionSelector_ViewBinding;

public class LoginOptionSelectorContent_ViewBinding extends LoginOptionSelector_ViewBinding {
    public LoginOptionSelectorContent target;

    public View primaryActionView;

    public View secondaryActionView;

    public View signUpView;

    @UiThread
    public LoginOptionSelectorContent_ViewBinding(final LoginOptionSelectorContent target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is absent from the source view; the text names the handler for that
        // error.
        view = Utils.findRequiredView(source, R.id.btnActionPrimary, "method 'onPrimaryAction'");
        primaryActionView = view;
        view.setOnClickListener(new OptionClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btnActionSecondary, "method 'onSecondaryAction'");
        secondaryActionView = view;
        view.setOnClickListener(new OptionClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.btnActionSignup, "method 'onSignUpClick'");
        signUpView = view;
        view.setOnClickListener(new OptionClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        primaryActionView.setOnClickListener(null);
        primaryActionView = null;
        secondaryActionView.setOnClickListener(null);
        secondaryActionView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        // This class clears its own listeners and references before the parent's, the reverse of
        // the order used in the constructor.
        super.unbind();
    }
}
